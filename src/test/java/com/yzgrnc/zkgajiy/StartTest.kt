/*
 * Walks the launcher. The query tab is shown first, each bottom label switches fl_main to its
 * fragment, and the price calculator opens CNUJQ. A tracking-number query then goes to the server,
 * and the test checks the parcel's state on the detail screen.
 */
package com.yzgrnc.zkgajiy

import android.widget.EditText
import android.widget.TextView
import com.elnovia.mpmauocpp.CNUJM
import com.elnovia.mpmauocpp.CNUJQ
import com.elnovia.mpmauocpp.CNUOU
import com.elnovia.mpmauocpp.CNUOV
import com.elnovia.mpmauocpp.CNUOW
import com.elnovia.mpmauocpp.CNUOX
import com.hzbx.fastmail.ydtwlkd.express.R
import com.telmenix.zkiatmqo.CNUKA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTestBase() {
    @Test
    fun launcherShowsEachTabOpensThePriceCalculatorAndQueriesTheServer() {
        val main = launch()
        assertTrue(shownFragment(main) is CNUOW)
        // The loop ends back on 查询, so the query field and button are on screen for the rest of
        // the test.
        listOf("我的快递" to CNUOU::class.java, "快递电话" to CNUOV::class.java, "小知识" to CNUOX::class.java,
            "设置" to CNUKA::class.java, "查询" to CNUOW::class.java).forEach { (tab, cls) ->
            tapText(main, tab)
            assertTrue(cls.isInstance(shownFragment(main)))
        }
        tapText(main, "运费计算")
        startNext(CNUJQ::class.java)

        main.findViewById<EditText>(R.id.express_edt_fastmail_number).setText("SF1234567890")
        tap(main.findViewById(R.id.express_tv_query))
        // The reply arrives off the main thread, so the test waits for the detail screen to be
        // requested before starting it.
        waitUntil { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val detail = startNext(CNUJM::class.java)
        // 已签收 comes from the server's data for this number.
        assertEquals("已签收", detail.findViewById<TextView>(R.id.express_tv_state).text.toString())
    }
}
