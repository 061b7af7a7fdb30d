/*
 * Declares two string getters that every region entry must implement.
 */
package com.galrazo.dqzzrcypulp

// 地区选择项：索引字母和显示文字
interface RegionItem {
    fun getItemForIndex(): String

    fun getDisplayInfo(): String
}
