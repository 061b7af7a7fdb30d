package com.talbero.ypxnpc

/**
 * Reply wrapper of the app's backend; code 200 means ok.
 */
class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)
