package com.talbero.ypxnpc

const val IS_DEBUG = false
const val TAG_URL = 2
const val NEW_URL = 1

const val newUrl = "https://app-api.express-host.example/"
const val newTafUrl = "https://tag.express-host.example/"
const val debugUrl = "https://t-app-api.express-host.example/"
const val debugTagUrl = "https://t-tag.express-host.example/"

/**
 * hostType must be 1 or 2; anything else leaves host unset, so the return throws.
 */
fun getHost(hostType: Int): String {
    lateinit var host: String
    // This is a compile-time switch between the t- hosts and the production hosts.
    if (IS_DEBUG) {
        when (hostType) {
            1 -> host = debugUrl
            2 -> host = debugTagUrl
        }
    } else {
        when (hostType) {
            1 -> host = newUrl
            2 -> host = newTafUrl
        }
    }
    return host
}
