/*
 * Binds a mixed grid of PictureItem rows. Type 1 cells load item.url with Glide and show a chosen
 * mark; type 2 cells use the camera layout and need no binding. The chosen state lives in a map
 * keyed by adapter position. Callers set it through setChooseOnePicture, clear it through
 * deleteAllChoosePicture, and then refresh the adapter themselves.
 */
package com.ccdknhvq.ovtqke

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrazo.dqzzrcypulp.PictureItem
import com.hzbx.fastmail.ydtwlkd.express.R

/**
 * Picture grid: type 1 is a picture cell with a chosen mark, type 2 the camera cell.
 */
class ChoosePictureAdapter(context: Context, data: MutableList<PictureItem>) :
    BaseMultiItemQuickAdapter<PictureItem, BaseViewHolder>(data) {

    private val mContext: Context = context

    // Positions whose picture is chosen
    private val choosePicture: MutableMap<Int, Boolean> = mutableMapOf()

    init {
        addItemType(1, R.layout.item_choose_picture)
        addItemType(2, R.layout.item_choose_camera)
        addChildClickViewIds(R.id.express_iv_choose_pic, R.id.express_iv_choose_camera)
    }

    override fun convert(holder: BaseViewHolder, item: PictureItem) {
        if (item.itemType == 1) {
            Glide.with(mContext).load(item.url).into(holder.getView<ImageView>(R.id.express_iv_choose_pic))
            // A missing key counts as not chosen, so the mark shows only where the map holds true.
            // After deleteAllChoosePicture, every mark is hidden once the rows rebind.
            holder.setGone(R.id.express_tv_choose_mark, choosePicture[holder.layoutPosition] != true)
        }
    }

    fun deleteAllChoosePicture() {
        choosePicture.clear()
    }

    fun setChooseOnePicture(pos: Int, chosen: Boolean) {
        choosePicture[pos] = chosen
    }
}
