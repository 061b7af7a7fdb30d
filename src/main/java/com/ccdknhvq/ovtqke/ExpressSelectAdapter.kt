/*
 * Shows plain strings as single-choice rows and keeps the chosen position in selectedItem. A row
 * tap stores that position and redraws every row. convert makes a row bold with highlight colours
 * when its layout position equals selectedItem.
 */
package com.ccdknhvq.ovtqke

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hzbx.fastmail.ydtwlkd.express.R

/**
 * Single-choice text rows; tapping a row makes it selectedItem.
 */
class ExpressSelectAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_express_select) {

    /**
     * Callers may set this directly, but must then refresh the adapter before the rows change.
     */
    var selectedItem: Int = 0

    init {
        setOnItemClickListener { _, _, position ->
            selectedItem = position
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val selected = holder.layoutPosition == selectedItem
        val row = holder.getView<TextView>(R.id.express_tv_select)
        row.text = item
        row.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        row.setTextColor(Color.parseColor(if (selected) "#FF5F4B" else "#333333"))
        row.setBackgroundColor(Color.parseColor(if (selected) "#F5F5F5" else "#FFFFFF"))
    }
}
