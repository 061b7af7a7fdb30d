/*
 * Parcel tracking result; list holds ExpressData entries alongside number, carrier fields and
 * integer codes.
 */
package com.galrazo.dqzzrcypulp

data class ExpressResult(
    var list: List<ExpressData>,
    var number: String,
    var type: String,
    var typename: String,
    var logo: String,
    var deliverystatus: Int,
    var issign: Int
)
