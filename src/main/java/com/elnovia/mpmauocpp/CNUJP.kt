package com.elnovia.mpmauocpp

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.galrazo.dqzzrcypulp.CNUPF
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.CNULT
import com.lansaria.llmjuv.loadNative
import com.zmuhqwnobgnc.xinsvekxdva.CNUKF

class CNUJP : CNUKF() {
    override fun setLayoutId(): Int {
        return R.layout.activity_knowledge
    }

    override fun initView(bundle: Bundle?) {
        this.loadNative(findViewById(R.id.express_fy_knowledge_detail))
        CNULT.setPaddingSmart(this, findViewById(R.id.express_title_root))
        CNULT.darkMode(this)
        // Requires a Serializable "bean" extra of type CNUPF. If it is missing, the cast throws
        // and the screen fails to open.
        val pd = intent.getSerializableExtra("bean") as CNUPF
        // pd.res is used as a drawable resource id.
        findViewById<ImageView>(R.id.express_image).setImageResource(pd.res)
        findViewById<TextView>(R.id.express_t_title).text = pd.title
        findViewById<TextView>(R.id.express_info).text = pd.info

    }

    override fun initData() {
    }
}
