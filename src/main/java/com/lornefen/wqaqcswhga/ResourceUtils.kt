/*
 * Looks up a resource id by name at run time, trying drawable before mipmap, so a drawable wins
 * when both share a name.
 */
package com.lornefen.wqaqcswhga

import android.content.Context

object ResourceUtils {
    /**
     * Id of the drawable named name, else of the mipmap of that name, 0 when neither exists.
     */
    fun getImgResId(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id != 0) id else context.resources.getIdentifier(name, "mipmap", context.packageName)
    }
}
