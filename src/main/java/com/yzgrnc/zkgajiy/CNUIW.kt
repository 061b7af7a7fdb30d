/*
 * Main activity that wires five tab labels and a price-calculator entry, then swaps tab fragments
 * inside fl_main. A tab is created lazily from a class name and a page key by
 * ClickUtils.getFragmentByName. The page key also serves as the fragment tag, so later taps and a
 * recreated activity find the existing instance instead of adding a second one. initData registers
 * ClearActivityReceiver, and it starts the CNUKN foreground service only when the stored "push"
 * flag is true.
 */
package com.yzgrnc.zkgajiy

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.elnovia.mpmauocpp.CNUJQ
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lansaria.llmjuv.Constants
import com.lornefen.wqaqcswhga.ConfigUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.quabenix.rokdoil.ClearActivityReceiver
import com.quabenix.rokdoil.CNUKN
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * Main screen: five tabs kept in one container (shown/hidden, tagged by their page key) and an
 * entry that opens the price calculator.
 */
class CNUIW : BaseActivity() {

    private val tabs = arrayOf(
        "com.elnovia.mpmauocpp.CNUOW" to Constants.TAB_PAGE_KEY_1,
        "com.elnovia.mpmauocpp.CNUOU" to Constants.TAB_PAGE_KEY_2,
        "com.elnovia.mpmauocpp.CNUOV" to Constants.TAB_PAGE_KEY_3,
        "com.elnovia.mpmauocpp.CNUOX" to Constants.TAB_PAGE_KEY_4,
        "com.telmenix.zkiatmqo.CNUKA" to Constants.TAB_PAGE_KEY_5
    )
    /**
     * Index-aligned with tabs: tabIds[i] is the label for tabs[i], so the two arrays must keep the
     * same order and length.
     */
    private val tabIds = intArrayOf(R.id.tv_tab_query, R.id.tv_tab_mine, R.id.tv_tab_phone, R.id.tv_tab_knowledge, R.id.tv_tab_setting)

    override fun setLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener { showTab(index) }
        }
        findViewById<TextView>(R.id.tv_tab_price).setOnClickListener { startActivity<CNUJQ>() }
        showTab(0)
    }

    override fun initData() {
        ClearActivityReceiver.register(applicationContext)
        if (ConfigUtils.getInstance().getBoolean("push", false)) {
            ContextCompat.startForegroundService(this, Intent(this, CNUKN::class.java))
        }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // A single transaction per tap adds or shows and resumes the chosen tab, hides every other
        // tab that already exists, and recolours all labels.
        tabs.forEachIndexed { i, (name, key) ->
            val fragment = supportFragmentManager.findFragmentByTag(key)
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main, ClickUtils.getFragmentByName(name, key), key)
                } else {
                    transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
            } else if (fragment != null) {
                // Hidden tabs stay started, so showing one resumes it and its onResume re-reads the store.
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
            // The chosen label is coloured 0xFFFF5F4B and the rest 0xFF666666.
            findViewById<TextView>(tabIds[i]).setTextColor(if (i == index) 0xFFFF5F4B.toInt() else 0xFF666666.toInt())
        }
        transaction.commitAllowingStateLoss()
        // Set after the commit is queued; for example, showTab(2) stores TAB_PAGE_KEY_3 for any
        // code that reads Constants.currentTabKey.
        Constants.currentTabKey = tabs[index].second
    }
}
