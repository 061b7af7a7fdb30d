// Stand-in for BGAQRCode's ZXingView: only the members this app calls.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decodes on the calling thread and reports at once, whereas BGAQRCode decodes in a background
     * task and reports later.
     */
    @Override
    public void decodeQRCode(String path) {
        String result = QRCodeDecoder.syncDecodeQRCode(path);
        if (delegate != null) delegate.onScanQRCodeSuccess(result);
    }
}
