/*
 * Keeps a list of search keywords as one JSON array string under the ssls_lb key in SPUtils'
 * preferences. Every operation reads the whole list, edits it in memory and writes it back, so
 * there is no cached copy. The list runs oldest first. An empty list is stored as empty text,
 * which getHistoryList reads back as a new empty list.
 */
package com.lornefen.wqaqcswhga

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 历史记录
 *
 */
class SearchHistoryUtils {

    /**
     * 添加搜索历史记录
     *
     * @param name
     */
    fun insertHistory(name: String) {
        // 获取搜索历史集合
        val mHistoryList = getHistoryList()
        // 删除将重复的关键字删除
        val i = mHistoryList.iterator()
        // The old copy is removed before appending. Each keyword is then kept once, and the newest
        // one sits at the end.
        while (i.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException. For example,
            // [a, b, a] with name a becomes [b], and appending a then gives [b, a].
            if (i.next() == name) i.remove()
        }
        mHistoryList.add(name)
        setHistoryList(mHistoryList)
    }

    /**
     * 获取关键字集合
     *
     * @return
     */
    fun getHistoryList(): MutableList<String> {
        // 获取存储的数据
        val histroyListSP = SPUtils.getString("ssls_lb")
        // 判断是否为 空
        if (TextUtils.isEmpty(histroyListSP)) return ArrayList()
        //创建type
        val type = object : TypeToken<List<String>>() {

        }.type
        // 返回反序列化后的集合
        return Gson().fromJson<MutableList<String>>(histroyListSP, type)
    }

    /**
     * 删除关键字
     *
     * @param name
     */
    fun deleteHistoryList(name: String): MutableList<String> {
        // 获取搜索历史集合
        val mHistoryList = getHistoryList()
        // 删除该关键字
        val i = mHistoryList.iterator()
        while (i.hasNext()) {
            if (i.next() == name) i.remove()
        }
        // The list returned is the one just saved.
        setHistoryList(mHistoryList)
        // 返回新的集合
        return mHistoryList
    }

    /**
     * 往 sp 中存储集合
     *
     * @param list
     */
    fun setHistoryList(list: List<String>) {
        // 判断如果为空则直接存个空
        if (list.isEmpty()) {
            SPUtils.set("ssls_lb", "")
            return
        }
        val mHistoryListStr = Gson().toJson(list)
        // 直接存起来
        SPUtils.set("ssls_lb", mHistoryListStr)
    }

    /**
     * 清空搜索历史记录
     */
    fun clearHistory() {
        SPUtils.set("ssls_lb", "")
    }
}
