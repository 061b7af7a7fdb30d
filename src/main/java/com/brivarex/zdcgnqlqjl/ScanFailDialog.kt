/*
 * Shows a notice with the dialog_scan_fail layout at 80% width and no animation. Its close icon
 * and cancel text both dismiss it at once. An OnClickListen can be stored in the public
 * onClickListen field through setSurekListen.
 */
package com.brivarex.zdcgnqlqjl

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.ImageView
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lansaria.llmjuv.click
import com.xjmvhh.qwhxez.CNUIZ
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialog

/**
 * The dialog takes 80% of the width and shows and hides without animation.
 */
class ScanFailDialog(val activity: Activity) : BaseDialog(activity) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_scan_fail
    }

    override fun setWidthScale(): Float {
        return 0.80f
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        /**
         * Takes a parcel number string as its single argument.
         */
        fun onClickAgree(number:String)
    }

    /**
     * The close icon and the cancel text both only dismiss; neither passes a number anywhere.
     */
    override fun init() {
        findViewById<ImageView>(R.id.express_iv_close).click {
            dismiss()
        }
        findViewById<CNUIZ>(R.id.express_tv_cancel).click {
            dismiss()
        }
    }

    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }
}
