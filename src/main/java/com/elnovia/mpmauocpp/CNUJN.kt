/*
 * Scans a QR code with the camera and hands the decoded text back to the caller as the
 * "scanResult" extra with RESULT_OK, then closes. Preview and detection start in onStart and the
 * camera stops in onStop, so scanning runs only while the screen is visible. The album button
 * opens CNUJO for a result under request code 9000, and the "imageUri" it returns is passed to the
 * same ZXingView for decoding. The flashlight button switches the lamp and flips the flashlight
 * flag together.
 */
package com.elnovia.mpmauocpp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.widget.ImageView

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.lansaria.llmjuv.checkPermisssion
import com.lansaria.llmjuv.getPermissionExternal
import com.lansaria.llmjuv.loadInter
import com.lansaria.llmjuv.PermissionCode
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

class CNUJN : BaseActivity(), QRCodeView.Delegate {
    override fun setLayoutId() = R.layout.activity_qr_code_scan

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.express_rl_top))
        StatusBarUtils.darkMode(this, false)
        // Registers this activity to receive scan results and camera callbacks from the view.
        findViewById<ZXingView>(R.id.express_zxingview).setDelegate(this);
        findViewById<ImageView>(R.id.express_iv_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.express_iv_flash_light).setOnClickListener {
            this.loadInter {
                // flashlight starts false, so the first tap opens the lamp; the flag flips inside
                // the same loadInter callback, keeping it in step with the lamp.
                if (flashlight) {
                    findViewById<ZXingView>(R.id.express_zxingview).closeFlashlight()
                } else {
                    findViewById<ZXingView>(R.id.express_zxingview).openFlashlight()
                }
                flashlight = !flashlight
            }

        }
        val albumView=findViewById<ImageView>(R.id.express_iv_album)
        ClickUtils.doubleClick(albumView,object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The album opens only after the external-storage permission check passes and then
                // the loadInter callback runs.
                this@CNUJN.checkPermisssion(getPermissionExternal(), PermissionCode.CODE_ALBUM) {
                    this@CNUJN.loadInter {
                        startActivityForResult(Intent(this@CNUJN, CNUJO::class.java), 9000)
                    }
                }
        }})

    }

    override fun onStart() {
        super.onStart()
        findViewById<ZXingView>(R.id.express_zxingview).startCamera();        // 打开后置摄像头开始预览，但是并未开始识别
        // Begins recognition and draws the scan frame on top of the preview started above.
        findViewById<ZXingView>(R.id.express_zxingview).startSpotAndShowRect();
    }

    override fun onStop() {
        super.onStop()
        findViewById<ZXingView>(R.id.express_zxingview).stopCamera();

    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ZXingView>(R.id.express_zxingview).onDestroy();
    }

    private var scanResult = ""
    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        // A null or empty result becomes "", so the returned extra is never null.
        scanResult = if (result.isNullOrEmpty()) {
            ""
        } else {
            result
        }
        val intent = Intent()
        intent.putExtra("scanResult", scanResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    var flashlight = false
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    private fun vibrate() {
        val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Buzzes for 200 ms as feedback that a code was read.
        vibrator.vibrate(200)
    }

    //相册
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 9000 with RESULT_OK and data; a cancelled album pick does
        // nothing.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK && null != data) {
            findViewById<ZXingView>(R.id.express_zxingview).decodeQRCode(data.getStringExtra("imageUri").toString())
        }
    }
}
