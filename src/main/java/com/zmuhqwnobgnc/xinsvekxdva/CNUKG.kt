package com.zmuhqwnobgnc.xinsvekxdva

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lornefen.wqaqcswhga.CNULT

/**
 * Activity showing the fragment of initFragment() full screen. The fragment is added only on a
 * fresh start; after a recreation the fragment manager restores it.
 */
abstract class CNUKG<F : Fragment> : CNUKF() {

    abstract fun initFragment(): F

    /**
     * Fed to CNULT.darkMode: true gives dark status-bar text.
     */
    open fun isDarkMode(): Boolean = false

    override fun setLayoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        CNULT.darkMode(this, isDarkMode())
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, initFragment()).commit()
        }
    }

    override fun initData() {
    }
}
