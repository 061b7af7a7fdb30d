/*
 * Activity that holds a single fragment. setLayoutId() returns 0, so BaseActivity sets no layout,
 * and the fragment from initFragment() goes straight into android.R.id.content. initView applies
 * the status-bar mode before adding the fragment.
 */
package com.zmuhqwnobgnc.xinsvekxdva

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lornefen.wqaqcswhga.StatusBarUtils

/**
 * Activity showing the fragment of initFragment() full screen. The fragment is added only on a
 * fresh start; after a recreation the fragment manager restores it.
 */
abstract class BaseFragmentActivity<F : Fragment> : BaseActivity() {

    abstract fun initFragment(): F

    /**
     * Fed to StatusBarUtils.darkMode: true gives dark status-bar text.
     */
    open fun isDarkMode(): Boolean = false

    override fun setLayoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.darkMode(this, isDarkMode())
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, initFragment()).commit()
        }
    }

    override fun initData() {
    }
}
