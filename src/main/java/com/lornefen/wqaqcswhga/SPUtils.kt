/*
 * Wraps the express_data preferences file, opened again from the application context on every
 * access. set picks the typed put by the value's runtime class and saves with apply.
 */
package com.lornefen.wqaqcswhga

import android.content.Context
import android.content.SharedPreferences
import com.brbtvh.rgrbstqf.CNUJD

/**
 * SharedPreferences 工具类
 */
object SPUtils {
    private val sp: SharedPreferences
        get() = CNUJD.CONTEXT.getSharedPreferences("express_data", Context.MODE_PRIVATE)

    /**
     * The stored text, or "" when absent.
     */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    /**
     * Stores a Boolean, Int, Long or Float as such, null removes the key, anything else is stored
     * as its text.
     */
    fun set(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply queues the disk write and returns at once. Readers in this process see the new
        // value immediately.
        editor.apply()
    }
}
