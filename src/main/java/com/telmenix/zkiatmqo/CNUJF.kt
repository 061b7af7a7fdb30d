/*
 * Screen whose layout comes from setLayoutId and is filled once in initView; initData has nothing
 * to load.
 */
package com.telmenix.zkiatmqo

import android.os.Bundle
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lornefen.wqaqcswhga.VersionUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.vziqjg.oikseq.CNUJA
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

/**
 * About screen: the app name and the installed version.
 */
class CNUJF : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.about_title))
        StatusBarUtils.darkMode(this, true)
        findViewById<CNUJA>(R.id.about_title).title = "关于我们"
        findViewById<TextView>(R.id.about_name).setText(R.string.app_name)
        // The version is read from VersionUtils when the screen starts, giving text such as "V
        // 1.2.0" with a space after V.
        findViewById<TextView>(R.id.about_version).text = "V " + VersionUtils.getAppVersionName()
    }

    override fun initData() {
    }
}
