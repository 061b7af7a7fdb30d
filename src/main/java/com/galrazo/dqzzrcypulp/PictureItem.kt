/*
 * Wraps a grid cell's url and type so the adapter library's multi-type list can pick a layout per
 * cell through itemType.
 */
package com.galrazo.dqzzrcypulp

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One cell of the picture grid: type 1 is a picture at url, type 2 the camera cell.
 */
class PictureItem(
    var url: String,
    private val type: Int
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
