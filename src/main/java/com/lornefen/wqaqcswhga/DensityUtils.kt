/*
 * Converts dp to pixels. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
 */
package com.lornefen.wqaqcswhga

import com.brbtvh.rgrbstqf.CNUJD

object DensityUtils {
    /**
     * dp 转 px, rounded.
     */
    fun dp2px(dp: Float): Int = (dp * CNUJD.CONTEXT.resources.displayMetrics.density + 0.5f).toInt()
}
