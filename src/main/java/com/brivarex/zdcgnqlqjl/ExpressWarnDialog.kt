/*
 * Shows a warning dialog at 80% width with no enter or exit animation. The close icon just
 * dismisses it. The quit button looks up an open CNUIW activity and, if there is one, runs
 * loadRewardOrFull on it; that callback stores "express_warn_show" as true in SPUtils and then
 * dismisses. This stored flag is the only state the dialog leaves behind.
 */
package com.brivarex.zdcgnqlqjl

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import com.androidx.utils.PlateInsideActivityUtil
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.SPUtils
import com.lansaria.llmjuv.loadRewardOrFull
import com.yzgrnc.zkgajiy.CNUIW
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialog

class ExpressWarnDialog(context: Context) : BaseDialog(context) {
    override fun setWidthScale(): Float {
        return 0.80f
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_express_warn
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun init() {
        findViewById<ImageView>(R.id.express_iv_close).apply {
            setOnClickListener {
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.express_bt_quit).setOnClickListener {
            // Only an open CNUIW activity is used for loadRewardOrFull; without one the dialog
            // closes and the flag stays unset.
            val activity = PlateInsideActivityUtil.getInstance().getActivity(CNUIW::class.java)
            if (activity != null) {
                activity.loadRewardOrFull {
                    // The flag is written only inside the loadRewardOrFull callback, so closing
                    // through the close icon never sets it.
                    SPUtils.set("express_warn_show", true)
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }

}
