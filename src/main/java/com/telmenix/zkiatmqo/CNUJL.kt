/*
 * Settings screen with a single check box whose state is read from ConfigUtils when the view is
 * built and written back on every change.
 */
package com.telmenix.zkiatmqo

import android.os.Bundle
import android.widget.CheckBox
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ConfigUtils
import com.vziqjg.oikseq.CNUJA
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

/**
 * Young mode switch, stored as "youngMode" (read back by CNUKA on resume).
 */
class CNUJL : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_young_mode

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.young_title))
        StatusBarUtils.darkMode(this, true)
        findViewById<CNUJA>(R.id.young_title).title = "青少年模式"
        val checkBox = findViewById<CheckBox>(R.id.cb_young_mode)
        // false is the default when nothing has been stored yet, so the mode starts off.
        checkBox.isChecked = ConfigUtils.getInstance().getBoolean("youngMode", false)
        // The listener is attached after isChecked is set, so loading the saved state does not
        // write it back.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            ConfigUtils.getInstance().put("youngMode", isChecked)
        }
    }

    override fun initData() {
    }
}
