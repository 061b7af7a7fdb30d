package com.telmenix.zkiatmqo

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lansaria.llmjuv.CNUNI
import com.lansaria.llmjuv.click
import com.lornefen.wqaqcswhga.CNULF
import com.lornefen.wqaqcswhga.CNULT
import com.nicovvus.hlmiaacbhqs.CNUMW
import com.talbero.ypxnpc.CNUOM
import com.vziqjg.oikseq.CNUJA
import com.zmuhqwnobgnc.xinsvekxdva.CNUKF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Feedback form: a non-blank text is sent to the server; the screen closes once it is accepted.
 */
class CNUJG : CNUKF() {

    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        CNULT.setPaddingSmart(this, findViewById(R.id.feedback_title))
        CNULT.darkMode(this, true)
        findViewById<CNUJA>(R.id.feedback_title).title = "意见反馈"
        findViewById<TextView>(R.id.feedback_submit).click {
            val content = findViewById<EditText>(R.id.feedback_content).text.toString().trim()
            if (content.isEmpty()) {
                CNULF.showShort("请输入反馈内容")
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val responseBody = CNUOM(1).service.getFeedResult(CNUMW(CNUNI.APP_SOURCE, content))
                        if (responseBody.code == 200) {
                            CNULF.showShort("提交成功")
                            finish()
                        } else {
                            CNULF.showShort("提交失败")
                        }
                    } catch (e: Exception) {
                        CNULF.showShort("提交失败")
                    }
                }
            }
        }
    }

    override fun initData() {
    }
}
