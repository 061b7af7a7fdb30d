/*
 * Confirms a scanned parcel number. init puts number into both a read-only text view and an edit
 * field. The cancel text, once loadInter calls back, hides the text view and reveals the edit
 * field so the number can be corrected. The sure button sends whatever the edit field holds to
 * onClickListen and then dismisses, but an empty field is refused with a toast. The edit field is
 * therefore the only source of the submitted value, whether or not it is visible.
 */
package com.brivarex.zdcgnqlqjl

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.ToastUtils
import com.lansaria.llmjuv.click
import com.lansaria.llmjuv.loadInter
import com.xjmvhh.qwhxez.CNUIZ
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialog

/**
 * number is only the starting text; later edits never write back to it.
 */
class ScanSuccessDialog(val activity: Activity, val number: String) : BaseDialog(activity) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_scan_success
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
        fun onClickAgree(number:String)
    }

    override fun init() {
        // Both views start with the same number; the text view is shown until cancel swaps in the
        // editable field.
        findViewById<TextView>(R.id.express_tv_number).setText(number)
        findViewById<EditText>(R.id.express_edt_number).setText(number)
        // The close icon dismisses without calling the listener.
        findViewById<ImageView>(R.id.express_iv_close).click {
            dismiss()
        }
        findViewById<CNUIZ>(R.id.express_tv_cancel).click {
            // switch from the read-only number to the editable field
            activity.loadInter {
                // The swap happens only once the loadInter callback runs.
                findViewById<TextView>(R.id.express_tv_number).visibility = View.GONE
                findViewById<EditText>(R.id.express_edt_number).visibility = View.VISIBLE
                findViewById<EditText>(R.id.express_edt_number).requestFocus()
                // Places the cursor after the last character, e.g. index 5 for "12345".
                findViewById<EditText>(R.id.express_edt_number).setSelection(findViewById<EditText>(R.id.express_edt_number).text.toString().length)
            }
        }
        // Sure reads the edit field even if it was never revealed. For example, an untouched
        // dialog opened with "12345" submits "12345".
        findViewById<CNUIZ>(R.id.express_tv_sure).click {
            // Only an empty field is rejected; the toast appears, the dialog stays open and the
            // listener is not called.
            if (findViewById<EditText>(R.id.express_edt_number).text.toString().isEmpty()){
                ToastUtils.showShort("请输入快递单号")
                return@click
            }
            // The edited field's text is sent, which may differ from the number passed in.
            onClickListen?.onClickAgree(findViewById<EditText>(R.id.express_edt_number).text.toString())
            dismiss()
        }
    }

    /**
     * Stores the listener that sure calls; without one, sure still dismisses the dialog.
     */
    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }
}
