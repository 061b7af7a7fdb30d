/*
 * Binds each ExpressData trace entry to a row, copying its time and status strings into their text
 * views unchanged.
 */
package com.ccdknhvq.ovtqke

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrazo.dqzzrcypulp.ExpressData
import com.hzbx.fastmail.ydtwlkd.express.R

// 物流轨迹：时间和状态
class ExpressTraceAdapter : BaseQuickAdapter<ExpressData, BaseViewHolder>(R.layout.item_express_trace) {

    override fun convert(holder: BaseViewHolder, item: ExpressData) {
        holder.setText(R.id.express_tv_trace_time, item.time)
        holder.setText(R.id.express_tv_trace_status, item.status)
    }
}
