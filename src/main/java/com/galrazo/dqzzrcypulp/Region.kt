/*
 * Base record shared by Province and City, with all fields defaulting to empty strings; as a
 * RegionItem, pinyin is its index key and name its display text.
 */
package com.galrazo.dqzzrcypulp

open class Region : RegionItem {

    /**
     * 拼音简写
     */
    var pinyin: String = ""
    /**
     * 地区名称
     */
    var name: String = ""
    /**
     * 地区编号
     */
    var code: String = ""
    /**
     * 昵称
     */
    var nickname: String = ""
    /**
     * 省份全称
     */
    var provinceName: String = ""


    override fun getItemForIndex(): String {
        return pinyin
    }

    override fun getDisplayInfo(): String {
        return name
    }
}
