/*
 * Reads the app's own versionName from the package manager and catches any lookup failure, so
 * callers always receive a string.
 */
package com.lornefen.wqaqcswhga

import com.brbtvh.rgrbstqf.CNUJD

object VersionUtils {
    /**
     * versionName of the installed app, "" when it cannot be read.
     */
    fun getAppVersionName(): String = try {
        val context = CNUJD.CONTEXT
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
