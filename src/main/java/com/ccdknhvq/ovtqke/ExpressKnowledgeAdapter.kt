/*
 * Binds each FunctionItem to a row, setting the icon from its drawable resource id and the title
 * text; nothing is loaded asynchronously.
 */
package com.ccdknhvq.ovtqke

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrazo.dqzzrcypulp.FunctionItem
import com.hzbx.fastmail.ydtwlkd.express.R

// 快递小知识：图片和标题
class ExpressKnowledgeAdapter : BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_express_knowledge) {

    override fun convert(holder: BaseViewHolder, item: FunctionItem) {
        holder.setImageResource(R.id.express_iv_icon, item.res)
        holder.setText(R.id.express_tv_title, item.title)
    }
}
