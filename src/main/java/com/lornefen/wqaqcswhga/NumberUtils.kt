/*
 * Decides whether text is a number by first trying an Int parse, then a Double parse that also
 * requires a dot.
 */
package com.lornefen.wqaqcswhga

/**
 * 工具类
 *
 */
object NumberUtils {
    /**
     * 是否为正确的数字
     *
     * @param value value
     * @return
     */
    fun isNumber(value: String?): Boolean {
        // value must not be null. True for integers within Int range or for decimals written with
        // a dot.
        return isInteger(value!!) || isDouble(value)
    }

    /**
     * 是否为 Integer
     *
     * @param str
     * @return
     */
    private fun isInteger(str: String): Boolean {
        var isInteger = false
        try {
            // For example, "3000000000" is beyond Int range, so it fails here, and isDouble also
            // rejects it for having no dot, so isNumber returns false.
            str.toInt()
            isInteger = true
        } catch (e: NumberFormatException) {

        }
        return isInteger
    }

    /**
     * 是否为 小数
     *
     * @param str
     * @return
     */
    private fun isDouble(str: String): Boolean {
        var isDouble = false
        try {
            str.toDouble()
            // Parsing alone is not enough: "1e5" parses as a Double but has no dot, so it returns
            // false.
            isDouble = str.contains(".")
        } catch (e: NumberFormatException) {
        }
        return isDouble
    }
}
