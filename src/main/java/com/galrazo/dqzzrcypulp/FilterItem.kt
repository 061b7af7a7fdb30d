package com.galrazo.dqzzrcypulp

// 过滤项：标题、数量及是否选中
class FilterItem(
    var title: String,
    var count: Int,
    var isSelect: Boolean
)
