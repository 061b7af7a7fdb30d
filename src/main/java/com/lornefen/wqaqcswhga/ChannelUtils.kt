/*
 * Reads the build's channel name from manifest meta-data and compares it with the channel
 * constants.
 */
package com.lornefen.wqaqcswhga

import android.content.Context
import android.content.pm.PackageManager
import com.lansaria.llmjuv.Constants

/**
 * 渠道工具类
 */
object ChannelUtils {
    /**
     * The UMENG_CHANNEL meta-data of the manifest's application, "" when absent.
     */
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Case-sensitive equality, so a missing or differently cased channel gives false.
     */
    fun isVivo(context: Context): Boolean = getChannel(context) == Constants.CHANNEL_VIVO
}
