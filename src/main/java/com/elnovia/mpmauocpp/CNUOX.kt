/*
 * Shows a fixed list of parcel-delivery tips and opens a detail screen for the one the user taps.
 * initView adjusts the status bar around the title view, passes a FrameLayout to loadNative, and
 * fills an adapter with FunctionItem entries. Each entry holds an icon resource, a title and a
 * body text. A tap first goes through loadInter, and only in its callback is CNUJP started with
 * the tapped item under the "bean" extra.
 */
package com.elnovia.mpmauocpp

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ccdknhvq.ovtqke.ExpressKnowledgeAdapter
import com.galrazo.dqzzrcypulp.FunctionItem
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lansaria.llmjuv.loadInter
import com.lansaria.llmjuv.loadNative
import com.vziqjg.oikseq.CNUJA
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment

class CNUOX: BaseFragment() {
    /**
     * Holds the adapter for the tips list. It stays null until initView creates it, so later uses
     * go through safe calls.
     */
    private var roadRescueAdapter: ExpressKnowledgeAdapter? = null
    override fun setLayoutResId(): Int {
        return R.layout.fragment_express_knowledge
    }

    override fun initView() {
        // Both StatusBarUtils calls receive the hosting activity, and setPaddingSmart also
        // receives the title root view found by express_title_root.
        StatusBarUtils.setPaddingSmart(requireActivity(), requireView().findViewById<CNUJA>(R.id.express_title_root))
        StatusBarUtils.darkMode(requireActivity(),true)
        // getAdGroupView returns this same express_fy_call FrameLayout.
        loadNative(requireActivity(),requireView().findViewById<FrameLayout>(R.id.express_fy_call))
        roadRescueAdapter = ExpressKnowledgeAdapter()
        // Without this layout manager the RecyclerView would show no rows.
        requireView().findViewById<RecyclerView>(R.id.express_rv_road_rescue).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.express_rv_road_rescue).adapter = roadRescueAdapter
        // The insertion order is the display order, and the "\n" inside each body text splits it
        // into separate lines.
        var arr:ArrayList<FunctionItem> = ArrayList()
        arr.add(FunctionItem(R.mipmap.icon_knowledge_1,"快递面单信息可这样处理，保护隐私更安全","快递面单上的姓名、电话、地址等信息属于隐私，直接丢弃可能导致信息泄露。\n" +
                "处理方式有：\n" +
                "用马克笔涂抹关键信息；\n" +
                "用花露水、风油精喷洒面单，字迹会逐渐模糊；\n" +
                "使用专门的隐私面单（部分快递平台支持，隐藏中间几位手机号和详细地址）；\n" +
                "撕毁面单后再丢弃。"))
        arr.add(FunctionItem(R.mipmap.icon_knowledge_2,"快递 “保价”≠“保险”，理赔范围有差异","保价服务：是快递企业提供的增值服务，若物品丢失、损毁，会按保价金额（或实际损失，以较低者为准）赔偿，通常需支付保价费（一般为保价金额的 0.5%-3%）。\n" +
                "注意：部分易损品（如玻璃制品）即使保价，若因自身性质损坏，可能不被全额理赔；未保价物品通常按运费的 3-7 倍赔偿（具体看快递公司规定）。"))
        arr.add(FunctionItem(R.mipmap.icon_knowledge_3,"快递超时未送达，可要求赔偿","根据《快递服务》国家标准，同城快递超 3 天、异地快递超 7 天（偏远地区除外）未送达，视为 “彻底延误”。此时：\n" +
                "消费者可要求快递公司免除本次运费；\n" +
                "若因延误造成物品价值损失（如生鲜变质），可凭证据索赔实际损失。"))
        arr.add(FunctionItem(R.mipmap.icon_knowledge_4,"收件时 “先验货后签收” 有讲究","外包装完好：若物品为普通商品，可先签收再验货；若发现内部损坏，保留证据联系快递员和商家协商。\n" +
                "外包装破损：务必先验货再签收，若内部物品损坏，可直接拒签，并让快递员标注 “外包装破损、内物损坏”，避免后续维权无据。\n" +
                "代收注意：让他人代收时，最好提前说明 “需验货”，否则代收后发现问题，责任可能难以界定。"))
        arr.add(FunctionItem(R.mipmap.icon_knowledge_5,"快递柜超时收费，可这样免费取件","部分智能快递柜超过一定时间（通常 12-24 小时）会收取保管费，避免付费的小技巧：\n" +
                "关注快递柜公众号，绑定手机号，超时前会收到提醒，及时取件；\n" +
                "若暂时无法取件，可在公众号操作 “延长保管”（部分柜子支持免费延长 12 小时）；\n" +
                "联系快递员，说明情况后让其取出重新投递或放在驿站。"))

        // Supplies the five entries as the adapter's data.
        roadRescueAdapter?.setNewInstance(arr)
        roadRescueAdapter?.setOnItemClickListener { adapter, view, position ->
            loadInter(requireActivity()){
                // The cast holds because only FunctionItem items are set on this adapter.
                var bean = adapter.getItem(position) as FunctionItem
                // The intent is built inside the loadInter callback, so the detail screen opens
                // only if that callback runs.
                var intent = Intent(requireActivity(), CNUJP::class.java)
                // Passing the item as an extra requires FunctionItem to be Serializable or Parcelable;
                // the receiving screen must read it under the same "bean" key.
                intent.putExtra("bean",bean)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns the FrameLayout that initView passes to loadNative.
     */
    override fun getAdGroupView(): ViewGroup {
        return requireView().findViewById<FrameLayout>(R.id.express_fy_call)
    }

    /**
     * Empty because all content is set up in initView.
     */
    override fun initData() {
    }
}
