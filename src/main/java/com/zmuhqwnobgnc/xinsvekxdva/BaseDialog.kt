/*
 * Dialog template in which the subclass supplies a layout, a width fraction, optional animators
 * and an init hook. onCreate sizes the window and then calls init. onStart plays the enter
 * animator on the decor view, and dismiss holds the real dismissal until the exit animator ends.
 */
package com.zmuhqwnobgnc.xinsvekxdva

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

/**
 * 基类 Dialog: content from getContentViewId(), transparent window setWidthScale() of the screen
 * wide. A non-null enter/exit animation plays on the window's view at show / before dismiss.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getContentViewId(): Int

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width in pixels is the screen width times the fraction: 1080 px at 0.8 gives 864
            // px. The height follows the content.
            setLayout(
                (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        init()
    }

    override fun onStart() {
        super.onStart()
        setEnterAnim()?.apply {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        // With no exit animator the dialog closes at once; otherwise the end listener closes it.
        // setExitAnim() is called on every dismiss, so it may build a fresh set.
        val anim = setExitAnim() ?: return super.dismiss()
        anim.setTarget(window?.decorView)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismissNow()
            }
        })
        anim.start()
    }

    /**
     * Calls Dialog.dismiss directly, bypassing the override, so the end listener does not start
     * the exit animation a second time.
     */
    private fun dismissNow() = super.dismiss()
}
