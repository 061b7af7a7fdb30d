/*
 * Confirmation dialog whose caller registers an OnClickListen through setSureListen before the
 * user taps. Cancel only dismisses, while sure calls the listener first and then dismisses.
 */
package com.nenbsjrvzmkr.jzrhvzhz

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lansaria.llmjuv.click
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialog

/**
 * Asks before the user agreement is revoked; 确定 reports onClickSure and closes.
 */
class RevokeAgreementDialog(activity: Activity) : BaseDialog(activity) {

    override fun getContentViewId(): Int = R.layout.dialog_revoke_agreement

    override fun setWidthScale(): Float = 0.80f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickSure()
    }

    override fun init() {
        findViewById<TextView>(R.id.dialog_cancel).click {
            dismiss()
        }
        findViewById<TextView>(R.id.dialog_sure).click {
            // If no listener has been set, the safe call skips it and the dialog still closes.
            onClickListen?.onClickSure()
            dismiss()
        }
    }

    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }
}
