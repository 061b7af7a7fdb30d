// Stand-in for BGAQRCode's QRCodeView: only the members this app calls. The camera is a device and is not rebuilt.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * No camera opens here: the delegate gets the open-camera error at once, while BGAQRCode
     * starts the camera preview.
     */
    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }

    public abstract void decodeQRCode(String path);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
