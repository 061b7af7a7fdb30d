/*
 * Shows short or long toasts through the application context. Calls must come from a thread with a
 * Looper, usually the main thread.
 */
package com.lornefen.wqaqcswhga

import android.widget.Toast
import com.brbtvh.rgrbstqf.CNUJD

/**
 * Toast 工具类
 */
object ToastUtils {
    fun showShort(msg: String) {
        Toast.makeText(CNUJD.CONTEXT, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLong(msg: String) {
        Toast.makeText(CNUJD.CONTEXT, msg, Toast.LENGTH_LONG).show()
    }
}
