/*
 * Shows a detail page for one FunctionItem taken from the "bean" extra, filling the image, title
 * and info views from it, and calls loadNative on the detail container.
 */
package com.elnovia.mpmauocpp

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.galrazo.dqzzrcypulp.FunctionItem
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lansaria.llmjuv.loadNative
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

class CNUJP : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_knowledge
    }

    override fun initView(bundle: Bundle?) {
        this.loadNative(findViewById(R.id.express_fy_knowledge_detail))
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.express_title_root))
        StatusBarUtils.darkMode(this)
        // Requires a Serializable "bean" extra of type FunctionItem. If it is missing, the cast throws
        // and the screen fails to open.
        val pd = intent.getSerializableExtra("bean") as FunctionItem
        // pd.res is used as a drawable resource id.
        findViewById<ImageView>(R.id.express_image).setImageResource(pd.res)
        findViewById<TextView>(R.id.express_t_title).text = pd.title
        findViewById<TextView>(R.id.express_info).text = pd.info

    }

    /**
     * Nothing to load here; all content comes from the intent in initView.
     */
    override fun initData() {
    }
}
