/*
 * Binds stored ExpressResult rows. Glide loads the logo, the company name and number are copied
 * in, and deliverystatus is mapped to a state label. A tap on the refresh child view reaches the
 * adapter's child-click listener along with the row position.
 */
package com.ccdknhvq.ovtqke

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrazo.dqzzrcypulp.ExpressResult
import com.hzbx.fastmail.ydtwlkd.express.R

/**
 * Stored parcels: logo, company, number and state; the "刷新" child view asks to refresh the row.
 */
class ExpressRecordAdapter : BaseQuickAdapter<ExpressResult, BaseViewHolder>(R.layout.item_express_record) {

    init {
        addChildClickViewIds(R.id.express_tv_refresh)
    }

    override fun convert(holder: BaseViewHolder, item: ExpressResult) {
        Glide.with(holder.itemView).load(item.logo).into(holder.getView<ImageView>(R.id.express_iv_logo))
        holder.setText(R.id.express_tv_name, item.typename)
        holder.setText(R.id.express_tv_number, item.number)
        holder.setText(
            R.id.express_tv_state, when (item.deliverystatus) {
                1 -> "运输中"
                2 -> "派送中"
                3 -> "已签收"
                4 -> "派送失败"
                else -> ""
            }
        )
    }
}
