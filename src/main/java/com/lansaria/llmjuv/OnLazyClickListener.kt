/*
 * Click listener that passes non-null views to onLazyClick only when clickEnable accepts them.
 */
package com.lansaria.llmjuv

import android.view.View

/**
 * Description:回调方法
 */
interface OnLazyClickListener : View.OnClickListener {
    fun onLazyClick(v: View)
    override fun onClick(v: View?) {
        if (v != null && clickEnable(v)) {
            onLazyClick(v)
        }
    }
}
