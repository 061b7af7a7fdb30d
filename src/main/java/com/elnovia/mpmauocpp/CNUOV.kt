/*
 * Shows a fixed list of courier contacts and opens the phone dialer for the one the user taps.
 * initView creates the adapter, attaches it to the RecyclerView, fills it with hard-coded Contact
 * entries and registers a click listener. Each Contact holds a logo URL, a display name and a
 * phone string. A tap first goes through loadInter, and only inside its callback is the tapped
 * Contact read back and its number handed to toCall, which builds a tel: URI and starts a dial
 * intent. The FrameLayout given to loadNative is the same view that getAdGroupView returns.
 */
package com.elnovia.mpmauocpp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ccdknhvq.ovtqke.ExpressContactAdapter
import com.galrazo.dqzzrcypulp.Contact
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lansaria.llmjuv.loadInter
import com.lornefen.wqaqcswhga.ToastUtils
import com.lansaria.llmjuv.loadNative
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment

class CNUOV: BaseFragment() {
    /**
     * Stays null until initView creates it, which is why the later calls on it use safe calls.
     */
    private var contactAdapter: ExpressContactAdapter? = null

    override fun setLayoutResId(): Int {
        return R.layout.fragment_express_call
    }

    override fun initView() {
        // getAdGroupView returns this same express_fy_call FrameLayout, so the two must keep using
        // one view ID.
        loadNative(requireActivity(),requireView().findViewById<FrameLayout>(R.id.express_fy_call))
        // The adapter exists before it is attached, and it gets its data only after the
        // RecyclerView is wired up.
        contactAdapter = ExpressContactAdapter()
        // A RecyclerView with no layout manager lays out no rows, so this must be set along with
        // the adapter.
        requireView().findViewById<RecyclerView>(R.id.express_rv_road_rescue).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.express_rv_road_rescue).adapter = contactAdapter
        // The insertion order below is the row order on screen, and the phone strings are later
        // dialed exactly as written.
        var arr:ArrayList<Contact> = ArrayList()
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/yto.png","圆通", "021-69777888"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/sto.png","申通", "95543"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/ems.png","EMS", "40080-11183"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/sfexpress.png","顺丰", "95338"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/zto.png","中通", "95311"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/yunda.png","韵达", "95546"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/ttkdex.png","天天", "4001-888-888"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/zjs.png","宅急送", "400-6789-000"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/htky.png","百世快递", "4009565656"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/chinapost.png","邮政包裹", "11185"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/cre.png","中铁快运", "95572"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/deppon.png","德邦", "95353"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/gdems.png","广东邮政", "020-38181677"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/cnpl.png","中邮", "11183"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/tnt.png","TNT", "800-820-9868"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/gto.png","国通", "4001-111-123"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/jd.png","京东", "950616"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/jtexpress.png","极兔速递", "400-820-1666"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/bsky.png","百世快运", "400-8856-561"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/sdex.png","顺达快递", "718-886-5508"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/zto56.png","中通快运", "4000-270-270"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/huangmajia.png","黄马甲", "029-96128"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/sutong.png","速通物流", "400-656-1185"))
        arr.add(Contact("https://www.jisuapi.com/express/static/images/logo/80/qichen.png","启辰国际物流", "00852-31166708"))
        // Supplies all 24 entries as the adapter's data in one call.
        contactAdapter?.setNewInstance(arr)
        // The position is used to read the tapped item back from the adapter rather than from arr.
        contactAdapter?.setOnItemClickListener { adapter, view, position ->
            loadInter(requireActivity()){
                // The cast holds because only Contact items are ever set on this adapter.
                var bean = adapter.getItem(position) as Contact
                // The number goes on unchanged, dashes included: "400-6789-000" becomes the URI
                // tel:400-6789-000.
                toCall(bean.phoneNumber)
            }

        }

    }

    /**
     * Gives back the same FrameLayout that initView passes to loadNative.
     */
    override fun getAdGroupView(): ViewGroup {
        return requireView().findViewById<FrameLayout>(R.id.express_fy_call)
    }

    /**
     * Left empty because the list is built entirely in initView.
     */
    override fun initData() {
    }



    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so this
     * needs no call permission.
     */
    fun toCall(phone: String) {
        // The number is concatenated without any encoding, so "95543" gives tel:95543.
        val dialUri = Uri.parse("tel:" + phone)
        val dialIntent = Intent(Intent.ACTION_DIAL, dialUri)
        // With no app for the tel: URI, a message says so.
        try {
            startActivity(dialIntent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("未找到拨号应用")
        }
    }
}
