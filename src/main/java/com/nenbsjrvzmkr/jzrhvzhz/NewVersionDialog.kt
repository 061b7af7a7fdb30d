/*
 * Shows an update prompt built from server version data: init fills the title and body, and the
 * sure button hands downloadUrl to whatever app handles ACTION_VIEW. When mustUpdate is set, the
 * dialog stays up after the download is launched, so the user comes back to it.
 */
package com.nenbsjrvzmkr.jzrhvzhz

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lansaria.llmjuv.click
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialog

/**
 * New-version dialog. 立即更新 opens downloadUrl; a forced update cannot be cancelled or closed.
 */
class NewVersionDialog(
    val activity: Activity,
    val versionId: String,
    val versionBody: String,
    val downloadUrl: String,
    val mustUpdate: Boolean
) : BaseDialog(activity) {

    override fun getContentViewId(): Int = R.layout.dialog_new_version

    override fun setWidthScale(): Float = 0.80f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        // With mustUpdate, back presses do not dismiss; together with the hidden cancel button and
        // the skipped dismiss below, none of the paths here close the dialog.
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.version_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.version_body).text = versionBody
        val cancel = findViewById<TextView>(R.id.dialog_cancel)
        cancel.visibility = if (mustUpdate) View.GONE else View.VISIBLE
        cancel.click {
            dismiss()
        }
        findViewById<TextView>(R.id.dialog_sure).click {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            if (!mustUpdate) {
                dismiss()
            }
        }
    }
}
