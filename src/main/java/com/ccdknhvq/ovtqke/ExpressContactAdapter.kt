/*
 * Binds each Contact to one row of a carrier contact list. Glide loads item.picture into the logo,
 * and the name and phone number go into their text views unchanged.
 */
package com.ccdknhvq.ovtqke

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrazo.dqzzrcypulp.Contact
import com.hzbx.fastmail.ydtwlkd.express.R

// 快递公司电话：logo、名称、电话
class ExpressContactAdapter : BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.item_express_contact) {

    override fun convert(holder: BaseViewHolder, item: Contact) {
        Glide.with(holder.itemView).load(item.picture).into(holder.getView<ImageView>(R.id.express_iv_logo))
        holder.setText(R.id.express_tv_name, item.name)
        holder.setText(R.id.express_tv_phone, item.phoneNumber)
    }
}
