/*
 * A two-step confirmation dialog. init chooses the question text from step, and the confirm button
 * calls the registered listener before dismissing. setSurekListen and the public onClickListen
 * field set the same listener, which may stay null.
 */
package com.nenbsjrvzmkr.jzrhvzhz

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lansaria.llmjuv.click
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialog

/**
 * Account-cancel confirmation: step 0 is the first question, step 1 the final one.
 */
class AccountCancelDialog(activity: Activity, val step: Int) : BaseDialog(activity) {

    override fun getContentViewId(): Int = R.layout.dialog_account_cancel

    override fun setWidthScale(): Float = 0.80f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickAgree()
    }

    override fun init() {
        // Any step other than 0, not only 1, shows the final question.
        findViewById<TextView>(R.id.dialog_content).text = if (step == 0) {
            "确定要注销账号吗？注销后，本应用中保存的数据将被清除。"
        } else {
            "注销后将无法恢复，是否确定注销账号？"
        }
        findViewById<TextView>(R.id.dialog_cancel).click {
            dismiss()
        }
        findViewById<TextView>(R.id.dialog_sure).click {
            // The listener runs before dismiss. With no listener set, confirming only closes the
            // dialog.
            onClickListen?.onClickAgree()
            dismiss()
        }
    }

    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }
}
