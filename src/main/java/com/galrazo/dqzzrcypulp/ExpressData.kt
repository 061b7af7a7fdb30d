/*
 * One tracking entry: a time string paired with a status string.
 */
package com.galrazo.dqzzrcypulp

data class ExpressData(
    val time: String,
    val status: String
)
