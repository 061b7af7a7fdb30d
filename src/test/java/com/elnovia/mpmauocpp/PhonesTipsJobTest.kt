/*
 * UI test of the phone-list tab and the tips tab of the main screen. The phone list must have 24
 * rows, and its last row must show the expected name and number and carry a Glide target tag. A
 * tap on that row must send a dial intent, and it must show a toast when no app can dial. The tips
 * tab must hide the back arrow and list five tips. Its third tip opens CNUJP with the same title,
 * the full text and an image, and that detail's back arrow finishes only the detail activity.
 */
package com.elnovia.mpmauocpp

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hzbx.fastmail.ydtwlkd.express.R
import com.bumptech.glide.R as GR
import com.yzgrnc.zkgajiy.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PhonesTipsJobTest : AppTestBase() {
    /**
     * Scrolls to each position before fetching its holder, because RecyclerView lays out only
     * visible rows and findViewHolderForAdapterPosition returns null for the others.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { i ->
        rv.scrollToPosition(i); idle()
        rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun phonesDialAndTipsOpenTheirDetail() {
        val main = launch()
        tapText(main, "快递电话")
        val phones = rows(shownFragment(main).requireView().findViewById(R.id.express_rv_road_rescue))
        assertEquals(24, phones.size)
        val last = phones[23]
        assertEquals("启辰国际物流", last.findViewById<TextView>(R.id.express_tv_name).text.toString())
        assertEquals("00852-31166708", last.findViewById<TextView>(R.id.express_tv_phone).text.toString())
        assertNotNull(last.findViewById<ImageView>(R.id.express_iv_logo).getTag(GR.id.glide_custom_view_target_tag))
        tap(last)
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:00852-31166708", dial.data.toString())
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent, as on a device with no dialer. The second tap must then
        // produce the toast 未找到拨号应用.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no dialer app
        tap(last)
        assertEquals("未找到拨号应用", lastToast())

        tapText(main, "小知识")
        val tab = shownFragment(main).requireView()
        // findText is expected to throw here, which proves that the title bar inside a tab
        // fragment hides its "<" back label.
        assertThrows(NoSuchElementException::class.java) { findText(tab, "<") }
        val tips = rows(tab.findViewById(R.id.express_rv_road_rescue))
        assertEquals(5, tips.size)
        assertNotNull(tips[2].findViewById<ImageView>(R.id.express_iv_icon).drawable)
        assertEquals("快递超时未送达，可要求赔偿", tips[2].findViewById<TextView>(R.id.express_tv_title).text.toString())
        tap(tips[2])
        val detail = startNext(CNUJP::class.java)
        assertEquals("快递超时未送达，可要求赔偿", detail.findViewById<TextView>(R.id.express_t_title).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.express_info).text.endsWith("可凭证据索赔实际损失。"))
        assertNotNull(detail.findViewById<ImageView>(R.id.express_image).drawable)
        tapText(detail, "<")
        assertTrue(detail.isFinishing && !main.isFinishing)
    }
}
