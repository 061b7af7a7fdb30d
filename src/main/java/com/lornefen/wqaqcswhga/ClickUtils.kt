/*
 * Debounces view clicks with RxBinding, letting at most one click through every two seconds. It
 * also builds fragments from class names given as text. getFragmentByName sets pageKey on the
 * BaseFragment it creates and falls back to an EmptyFragment whenever creation fails, so callers
 * always get a fragment back.
 */
package com.lornefen.wqaqcswhga

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.albevan.isrzk.EmptyFragment
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment
import java.util.concurrent.TimeUnit

/**
 * 避免重复点击
 */
object ClickUtils {
    private var onevent: OnEvent? = null

    fun doubleClick(view: View, onEvent: OnEvent) {
        // throttleFirst passes the first click and drops any further clicks within the next 2
        // seconds.
        RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe { onEvent.onEventClick() }
    }

    /**
     * The JVM name keeps this extension apart from doubleClick(View, OnEvent) above, which has the
     * same JVM signature.
     */
    @JvmName("doubleClickView")
    fun View.doubleClick(onEvent: OnEvent) = doubleClick(this, onEvent)

    interface OnEvent {
        /**
         * 点击事件
         */
        fun onEventClick()
    }

    /**
     * @param name           包名.占位名
     * @param key            用于传递key值
     * @return
     */
    fun getFragmentByName(name: String, key: String): BaseFragment {
        return try {
            // The class needs a public no-arg constructor and must be a BaseFragment. Any failure returns
            // a new EmptyFragment, which does not get pageKey.
            val clz = Class.forName(name)
            val fragment = clz.newInstance() as BaseFragment
            fragment.pageKey = key
            fragment
        } catch (exception: Exception) {
            EmptyFragment()
        }

    }

}
