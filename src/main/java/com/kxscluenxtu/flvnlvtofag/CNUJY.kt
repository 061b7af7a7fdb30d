/*
 * Shows a web page inside the app. showWeb puts a url and a title into the launch Intent, and
 * initView reads them back to set the title bar and load the WebView. showAgreement first asks the
 * agreement config service for the url registered under a key. It then hands that url to showWeb,
 * or shows a failure toast.
 */
package com.kxscluenxtu.flvnlvtofag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.talbero.ypxnpc.AppApiClient
import com.talbero.ypxnpc.NEW_URL
import com.vziqjg.oikseq.CNUJA
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
class CNUJY : BaseActivity() {

    companion object {
        fun showWeb(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, CNUJY::class.java).putExtra("url", url).putExtra("title", title))
        }

        /**
         * Opens the agreement whose key matches, as the server's agreement config lists it.
         */
        fun showAgreement(activity: Activity, key: String, title: String) {
            // Runs on the main dispatcher, so the toast and startActivity both happen on the UI
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val responseBody = AppApiClient(NEW_URL).service.getAgreementConfig()
                    // Takes the first entry whose key matches. A null data list or no match gives
                    // null, which leads to the same failure toast as a non-200 code.
                    val url = responseBody.data?.firstOrNull { it.key == key }?.url
                    if (responseBody.code == 200 && url != null) {
                        showWeb(activity, url, title)
                    } else {
                        ToastUtils.showShort("获取协议失败")
                    }
                } catch (e: Exception) {
                    // Any thrown error, such as a network failure, ends in the same toast as a bad
                    // response.
                    ToastUtils.showShort("获取协议失败")
                }
            }
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.web_title))
        StatusBarUtils.darkMode(this, true)
        findViewById<CNUJA>(R.id.web_title).title = intent.getStringExtra("title") ?: ""
        val webView = findViewById<WebView>(R.id.web_view)
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initData() {
    }
}
