/*
 * Renders each FilterItem as a tab labelled title(count); for example, a count of 3 ends the label
 * with "(3)". The selected style comes only from item.isSelect. The adapter keeps no selection of
 * its own, so callers change the flags on the items and refresh.
 */
package com.ccdknhvq.ovtqke

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrazo.dqzzrcypulp.FilterItem
import com.hzbx.fastmail.ydtwlkd.express.R

/**
 * Filter tabs shown as "title(count)"; the selected tab is bold and coloured.
 */
class ExpressTabAdapter : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_express_tab) {

    override fun convert(holder: BaseViewHolder, item: FilterItem) {
        val tab = holder.getView<TextView>(R.id.express_tv_tab)
        tab.text = "${item.title}(${item.count})"
        tab.typeface = if (item.isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tab.setTextColor(Color.parseColor(if (item.isSelect) "#FFFFFF" else "#333333"))
        tab.setBackgroundColor(Color.parseColor(if (item.isSelect) "#FF5F4B" else "#F2F2F2"))
    }
}
