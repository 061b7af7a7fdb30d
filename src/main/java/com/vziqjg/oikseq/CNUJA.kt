/*
 * Title bar built entirely in code, with a back label on the left and a centred title, both added
 * in init. Tapping the back label walks the context's wrapper chain up to the hosting activity and
 * finishes it. Visibility of the back label is decided again each time the bar is attached, by
 * asking the fragment manager whether the view has an enclosing fragment.
 */
package com.vziqjg.oikseq

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 标题栏: a back arrow that finishes the host activity and a centred title. Inside a fragment (a tab of
 * the launcher) there is nothing to go back to, so the arrow is hidden there.
 */
class CNUJA @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        textSize = 18f
        setTextColor(Color.BLACK)
    }

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }

    private val back: TextView

    init {
        // 48 dp is converted to pixels: density 2.0 gives 96 px, and a third of that, 32 px, pads
        // each side of the back label.
        val barHeight = (48 * resources.displayMetrics.density).toInt()
        minimumHeight = barHeight
        back = TextView(context).apply {
            text = "<"
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(barHeight / 3, 0, barHeight / 3, 0)
            gravity = Gravity.CENTER
            setOnClickListener { findActivity(context)?.finish() }
        }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // findFragment throws when no fragment owns this view, so success means the bar sits
        // inside a fragment. This check runs on attach, because before attach the view has no
        // parents to search.
        back.visibility = if (runCatching { FragmentManager.findFragment<Fragment>(this) }.isSuccess) GONE else VISIBLE
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, and returns null if
     * none is found.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
