/*
 * Shows one parcel's tracking detail: courier logo, name, number, a delivery-state label and a
 * list of trace entries. On start it either queries the network for the number in the intent (when
 * "needReq" is true) or draws what FastmailUtils already holds for that number. getFastmailInfo
 * stores a good response through FastmailUtils.updateFastmail and then calls refreshData, so the
 * screen is always drawn from the stored copy, not from the response itself. The running query is
 * kept in queryJob so onDestroy can cancel it.
 */
package com.elnovia.mpmauocpp

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ccdknhvq.ovtqke.ExpressTraceAdapter
import com.galrazo.dqzzrcypulp.ExpressResult
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.tellerex.xcjag.ExpressUtils
import com.tellerex.xcjag.FastmailUtils
import com.tellerex.xcjag.ExpressApiClient
import com.lornefen.wqaqcswhga.SPUtils
import com.lornefen.wqaqcswhga.ToastUtils
import com.lansaria.llmjuv.loadNative
import com.lansaria.llmjuv.loadRewardOrFull
import com.xjmvhh.qwhxez.CNUIZ
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CNUJM : BaseActivity() {


    /**
     * Created in initView and filled by refreshData; while it is null, the safe call in
     * refreshData skips the list.
     */
    private var adapter: ExpressTraceAdapter? = null
    /**
     * Holds only the latest launched query; a second refresh tap replaces the reference, so only
     * that newest job is cancelled in onDestroy.
     */
    private var queryJob: Job? = null

    override fun setLayoutId() = R.layout.activity_fastmail_detail

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.loadNative(findViewById(R.id.express_fy_fastmail_detail))
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.express_rl_top))
        StatusBarUtils.darkMode(this)
        findViewById<RecyclerView>(R.id.express_rcv_fastmail_detail).layoutManager = LinearLayoutManager(this)
        adapter = ExpressTraceAdapter()
        findViewById<RecyclerView>(R.id.express_rcv_fastmail_detail).adapter = adapter
        val number = intent.getStringExtra("number")
        // A missing "needReq" extra counts as false, so the stored-data path runs; with needReq
        // true but no number, nothing is fetched and the views stay empty.
        if (intent.getBooleanExtra("needReq", false)) {
            //网络获取
            if (number != null) {
                getFastmailInfo(number)
            }
        } else {
            refreshData(number)
        }

        findViewById<ImageView>(R.id.express_iv_back).setOnClickListener {
            finish()
        }
        val tvUpdate=findViewById<CNUIZ>(R.id.express_tv_update)
        ClickUtils.doubleClick(tvUpdate,object :ClickUtils.OnEvent{
            override fun onEventClick() {
                // The refresh query runs only inside the callback passed to loadRewardOrFull, so
                // it waits on whatever that call does first.
                loadRewardOrFull {
                    if (number != null) {
                        getFastmailInfo(number)
                    }
                }
            }

        })
    }

    /**
     * Looks up the parcel by number in FastmailUtils; a null number or no stored entry leaves
     * every view unchanged.
     */
    fun refreshData(number: String?) {
        var result: ExpressResult? = null
        if (number != null) {
            result = FastmailUtils.getFastmailWithId(number)
        }
        if (result != null) {
            Glide.with(this).load(result.logo).into(findViewById(R.id.express_iv_logo))
            findViewById<TextView>(R.id.express_tv_name).text = result.typename
            findViewById<TextView>(R.id.express_tv_number).text = result.number

            // Only codes 1 to 4 set a label (in transit, out for delivery, signed for, delivery
            // failed); any other code keeps the label's previous text.
            when (result.deliverystatus) {
                1 -> {
                    findViewById<CNUIZ>(R.id.express_tv_state).text="运输中"
                }
                2 -> {
                    findViewById<CNUIZ>(R.id.express_tv_state).text="派送中"
                }
                3 -> {
                    findViewById<CNUIZ>(R.id.express_tv_state).text="已签收"
                }
                4 -> {
                    findViewById<CNUIZ>(R.id.express_tv_state).text="派送失败"
                }
            }
            // Replaces the whole trace list with a mutable copy of result.list.
            adapter?.setNewInstance(result.list.toMutableList())
        }
    }

    fun getFastmailInfo(number: String) {
        // The query is launched inside the getAppKey callback, and only then reads the key stored
        // under "appkey" in SPUtils.
        ExpressUtils.getAppKey {
             // Runs on the main dispatcher, so refreshData can update views directly once the
             // suspending call returns.
             queryJob=CoroutineScope(Dispatchers.Main).launch {
                val response = try {
                    ExpressApiClient("https://api.jisuapi.com/").service.expressQuery(
                            SPUtils.getString("appkey")!!,
                            number)
                } catch (e: Exception) {
                    return@launch
                }
                try {
                    val result = response.result
                    // Only status 0 with a non-null result is saved and redrawn; any other
                    // response leaves the screen as it was.
                    if (response.status == 0 && result != null) {
                        FastmailUtils.updateFastmail(result)
                        refreshData(number)
                        ToastUtils.showShort("已更新")
                    }
                } catch (e: Exception) {
                }

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        queryJob?.cancel()
    }


}
