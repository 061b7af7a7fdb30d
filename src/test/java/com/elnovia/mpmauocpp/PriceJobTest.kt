/*
 * End-to-end test of the freight calculator. It covers the validation toasts in their fixed order,
 * the address picker CNUJR with its region wheels, the courier bottom sheet and the shown price. A
 * TestScheduler replaces RxJava's computation scheduler, so each tap can move past the click
 * throttle instantly instead of sleeping. The second test checks on its own how
 * AddressBottomDialog preselects the wheels from the names it is given.
 */
package com.elnovia.mpmauocpp

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivarex.zdcgnqlqjl.ExpressBottomDialog
import com.brivarex.zdcgnqlqjl.AddressBottomDialog
import com.ccdknhvq.ovtqke.ExpressSelectAdapter
import com.contrarywind.view.WheelView
import com.hzbx.fastmail.ydtwlkd.express.R
import com.vziqjg.oikseq.CNUJA
import com.yzgrnc.zkgajiy.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

class PriceJobTest : AppTestBase() {
    /**
     * Shared by every go() call in a test. Time only moves when go advances it, so two taps
     * without go in between would fall inside the throttle window.
     */
    private val clock = TestScheduler()

    /**
     * setOnComputationScheduler makes Schedulers.computation() return clock. reset restores the
     * default scheduler after each test, so no other test inherits the frozen clock.
     */
    @Before fun hook() = RxJavaHooks.setOnComputationScheduler { clock }
    @After fun unhook() = RxJavaHooks.reset()

    /** Taps past ClickUtils's two-second throttle, which runs on RxJava's computation clock. */
    private fun go(v: View) { clock.advanceTimeBy(3, TimeUnit.SECONDS); tap(v) }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun wheel(v: View, id: Int) = v.findViewById<WheelView>(id)
    private fun items(w: WheelView) = (0 until w.adapter.itemsCount).map { w.adapter.getItem(it) }
    private fun calc(host: Activity, toast: String) {
        go(host.findViewById(R.id.express_btn)); assertEquals(toast, lastToast())
    }

    /** Taps the address row and starts the CNUJR that the page asked for, as the host would. */
    private fun openPicker(host: AppCompatActivity, row: Int, title: String): CNUJR {
        go(host.findViewById(row))
        // The calculator starts the picker for a result. Building CNUJR from that exact intent
        // reproduces the extras it would receive, such as the title asserted below.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val p = Robolectric.buildActivity(CNUJR::class.java, started).setup().get()
        assertEquals(title, p.findViewById<CNUJA>(R.id.express_title).title)
        assertEquals("确认", text(p, R.id.express_btn))
        return p
    }

    private fun region(p: CNUJR, taps: Int): View {
        go(p.findViewById(R.id.express_address))
        val v = (p.supportFragmentManager.findFragmentByTag("AddressBottomDialog") as AddressBottomDialog).requireView()
        // Each tap on the province wheel moves it one step: zero taps keep the first province, and
        // one tap reaches the second.
        repeat(taps) { go(wheel(v, R.id.express_wv_province)) }
        return v
    }

    private fun finishPicker(host: AppCompatActivity, p: CNUJR, detail: String) {
        p.findViewById<EditText>(R.id.express_detail).setText(detail)
        go(p.findViewById(R.id.express_btn))
        assertEquals(true, p.isFinishing)
        // The activities were built separately, so the picker's result code and intent are fed
        // back to the host by hand. The looper is then idled so the host can update its address
        // text.
        shadowOf(host).receiveResult(p.intent, shadowOf(p).resultCode, shadowOf(p).resultIntent)
        idle()
    }

    private fun courier(host: AppCompatActivity, selected: String, pick: String) {
        go(host.findViewById(R.id.express_choose))
        val v = (host.supportFragmentManager.findFragmentByTag("ExpressBottomDialog") as ExpressBottomDialog).requireView()
        val rv = v.findViewById<RecyclerView>(R.id.express_rv_main)
        val a = rv.adapter as ExpressSelectAdapter
        // The sheet always lists the six couriers in this order. Its preselected row is the one
        // currently chosen on the calculator: the first courier before any pick, and the last pick
        // after that.
        assertEquals(listOf("京东", "顺丰", "申通", "韵达", "圆通", "中通"), a.data)
        assertEquals(selected, a.data[a.selectedItem])
        go(rv.findViewHolderForAdapterPosition(a.data.indexOf(pick))!!.itemView)
        assertEquals(pick, a.data[a.selectedItem])
        go(v.findViewById(R.id.express_submit))
        assertEquals(pick, text(host, R.id.express_choose))
    }

    @Test
    fun priceFromAddressesCourierAndWeight() {
        val main = launch()
        tapText(main, "运费计算")
        val host = startNext(CNUJQ::class.java)
        // Each missing input stops the calculation with its own toast, in a fixed order: sender
        // address, receiver address, courier, and then weight.
        calc(host, "请选择寄件地址")

        val p = openPicker(host, R.id.express_address_ji, "寄件地址选择")
        // The picker refuses to confirm until a region is chosen, and after that until a detail
        // line is filled in.
        go(p.findViewById(R.id.express_btn)); assertEquals("请选择地址", lastToast())
        val v = region(p, 1)
        // One tap selects the second province. Its cities and its first city's districts then fill
        // the other wheels, and each wheel defaults to its first item.
        assertEquals(listOf("广东省", "浙江省", "江苏省", "北京市"), items(wheel(v, R.id.express_wv_province)))
        assertEquals(listOf("杭州市", "宁波市"), items(wheel(v, R.id.express_wv_city)))
        assertEquals(listOf("上城区", "拱墅区", "西湖区"), items(wheel(v, R.id.express_wv_district)))
        go(v.findViewById(R.id.express_submit))
        assertEquals("浙江省杭州市上城区", text(p, R.id.express_address))
        go(p.findViewById(R.id.express_btn)); assertEquals("请填写详细地址", lastToast())
        finishPicker(host, p, "1号")
        // The host shows the region joined with the detail line, with no separator.
        assertEquals("浙江省杭州市上城区1号", text(host, R.id.express_address_txt_ji))
        calc(host, "请选择收件地址")

        val q = openPicker(host, R.id.express_address_shou, "收件地址选择")
        go(region(q, 1).findViewById(R.id.express_submit))
        finishPicker(host, q, "2号")
        calc(host, "请选择物流")
        courier(host, "京东", "韵达")
        calc(host, "请输入重量")
        // Both addresses are in the same province, so the courier picked, priced by
        // YdShippingStrategy, gives 10 + (3 − 1) × 4 = 18. The result view becomes visible, and
        // the price is printed without a decimal part.
        host.findViewById<EditText>(R.id.express_weight).setText("3")
        go(host.findViewById(R.id.express_btn))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.express_result).visibility)
        assertEquals("18", text(host, R.id.express_price))

        val r = openPicker(host, R.id.express_address_shou, "收件地址选择")
        // Zero taps keep the first province, which makes the route cross-province for the second
        // price.
        go(region(r, 0).findViewById(R.id.express_submit))
        finishPicker(host, r, "3号")
        assertEquals("广东省广州市越秀区3号", text(host, R.id.express_address_txt_shou))
        // The sheet reopens with the previous pick preselected, and the test switches back to the
        // first courier for the 2.5 weight.
        courier(host, "韵达", "京东")
        host.findViewById<EditText>(R.id.express_weight).setText("2.5")
        go(host.findViewById(R.id.express_btn))
        assertEquals("21", text(host, R.id.express_price))
    }

    @Test
    fun wheelDialogPreselectsGivenNamesAndKeepsUnmatchedOnesInRange() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        mapOf(listOf("浙江省", "宁波市", "鄞州区") to listOf(1, 1, 2), listOf("北京市", "天津市", "朝阳区") to listOf(3, 0, 2))
            .forEach { (n, at) ->
                val d = AddressBottomDialog(n[0], n[1], n[2])
                var got = ""
                d.setOnListener(object : AddressBottomDialog.OnSelectSaveListener {
                    override fun selectExpress(province: String, city: String, area: String) { got = province + city + area }
                })
                d.showNow(a.supportFragmentManager, null)
                val v = d.requireView()
                assertEquals(at, listOf(R.id.express_wv_province, R.id.express_wv_city, R.id.express_wv_district)
                    .map { wheel(v, it).currentItem })
                go(v.findViewById(R.id.express_submit))
                assertEquals(if (n[0] == "浙江省") n.joinToString("") else "北京市北京市朝阳区", got)
            }
    }
}
