/*
 * Stores boolean settings in the express_config preferences file, opened again from the
 * application context on every access. getInstance just returns this object, and put saves with
 * apply.
 */
package com.lornefen.wqaqcswhga

import android.content.Context
import android.content.SharedPreferences
import com.brbtvh.rgrbstqf.CNUJD

/**
 * Switches of the app (push, young mode, agreement) kept in SharedPreferences.
 */
object ConfigUtils {
    private val sp: SharedPreferences
        get() = CNUJD.CONTEXT.getSharedPreferences("express_config", Context.MODE_PRIVATE)

    fun getInstance() = this

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
