/*
 * DialogFragment template in which the subclass supplies a layout, a title choice, a width
 * fraction and an animation style, and receives viewCreated once the inflated view exists. The
 * framework calls onCreate, onCreateDialog, onCreateView, onViewCreated and then onStart in that
 * order. In onStart the window is resized and pinned to the bottom each time the dialog starts.
 */
package com.zmuhqwnobgnc.xinsvekxdva

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * 基类 DialogFragment: inflates getLayoutId(), shown at the bottom setWidthScale() of the screen
 * wide. Subclasses may override isCancelable(); its answer is applied to the dialog.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun viewCreated(view: View, savedInstanceState: Bundle?)

    /**
     * Window animation style, 0 = none.
     */
    abstract fun animIn(): Int

    abstract fun hasTitle(): Boolean

    abstract fun setWidthScale(): Float

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isCancelable() is DialogFragment's getter, so a subclass override of it decides the
        // value stored by setCancelable.
        setCancelable(isCancelable())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Dropping the title here works because no content has been set on the dialog yet,
            // which Android requires for window features.
            if (!hasTitle()) requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, because the DialogFragment itself places the view into
        // the dialog.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                (resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            // An animIn() of 0 leaves the window's default animations in place.
            if (animIn() != 0) setWindowAnimations(animIn())
        }
    }
}
