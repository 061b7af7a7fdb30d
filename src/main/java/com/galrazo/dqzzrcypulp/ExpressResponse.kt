package com.galrazo.dqzzrcypulp

// 快递查询结果
data class ExpressResponse(
    val msg: String,
    val result: ExpressResult?,
    val status: Int
)
