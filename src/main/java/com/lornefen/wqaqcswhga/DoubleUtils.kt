/*
 * Lenient parsing: "1e3" gives 1000.0 and "abc" gives 0.0.
 */
package com.lornefen.wqaqcswhga

object DoubleUtils {
    /**
     * The number in value, or 0.0 when it is not a number.
     */
    fun getDoubleValue(value: String): Double = value.toDoubleOrNull() ?: 0.0
}
