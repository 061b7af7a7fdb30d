/*
 * The submit tap trims the input, rejects empty text with a toast, and otherwise posts a
 * FeedbackBody tagged with Constants.APP_SOURCE through a new AppApiClient on the NEW_URL host.
 * The request runs in a coroutine on the main dispatcher; getFeedResult suspends, so the UI thread
 * is not blocked while it waits.
 */
package com.telmenix.zkiatmqo

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lansaria.llmjuv.Constants
import com.lansaria.llmjuv.click
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.nicovvus.hlmiaacbhqs.FeedbackBody
import com.talbero.ypxnpc.AppApiClient
import com.talbero.ypxnpc.NEW_URL
import com.vziqjg.oikseq.CNUJA
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Feedback form: a non-blank text is sent to the server; the screen closes once it is accepted.
 */
class CNUJG : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.feedback_title))
        StatusBarUtils.darkMode(this, true)
        findViewById<CNUJA>(R.id.feedback_title).title = "意见反馈"
        findViewById<TextView>(R.id.feedback_submit).click {
            val content = findViewById<EditText>(R.id.feedback_content).text.toString().trim()
            // trim runs first, so input made only of spaces counts as empty.
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容")
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val responseBody = AppApiClient(NEW_URL).service.getFeedResult(FeedbackBody(Constants.APP_SOURCE, content))
                        // Only code 200 counts as accepted; any other code keeps the screen open
                        // so the user can retry.
                        if (responseBody.code == 200) {
                            ToastUtils.showShort("提交成功")
                            finish()
                        } else {
                            ToastUtils.showShort("提交失败")
                        }
                    } catch (e: Exception) {
                        // Network failures and parse errors end up here and show the same failure
                        // toast as a rejected reply.
                        ToastUtils.showShort("提交失败")
                    }
                }
            }
        }
    }

    override fun initData() {
    }
}
