/*
 * Adapts layouts and the status-bar icon colour to the system status bar. Both methods act on
 * views and a window that must already exist.
 */
package com.lornefen.wqaqcswhga

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * 状态栏工具类
 */
object StatusBarUtils {
    /**
     * Adds the status-bar height to the view's top padding (and to its height when that is fixed).
     */
    fun setPaddingSmart(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val barHeight = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        val lp = view.layoutParams
        // Only a fixed positive height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their
        // size. The padding line below runs unconditionally, so calling this twice adds the bar
        // height twice.
        if (lp != null && lp.height > 0) lp.height += barHeight
        view.setPadding(view.paddingLeft, view.paddingTop + barHeight, view.paddingRight, view.paddingBottom)
    }

    /**
     * dark = true gives dark status-bar text (API 23+), false light text.
     */
    fun darkMode(activity: Activity, dark: Boolean = true) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit and keeps every other system UI flag.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
