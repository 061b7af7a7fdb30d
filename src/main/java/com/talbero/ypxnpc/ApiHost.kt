/*
 * Maps a host type to a base URL, choosing test or production hosts by the IS_DEBUG constant;
 * BaseApiClient calls getHost to build its Retrofit services.
 */
package com.talbero.ypxnpc

const val IS_DEBUG = false
const val TAG_URL = 2
const val NEW_URL = 1

const val newUrl = "https://app-api.express-host.example/"
const val newTagUrl = "https://tag.express-host.example/"
const val debugUrl = "https://t-app-api.express-host.example/"
const val debugTagUrl = "https://t-tag.express-host.example/"

/**
 * hostType must be NEW_URL or TAG_URL; anything else leaves host unset, so the return throws.
 */
fun getHost(hostType: Int): String {
    // lateinit lets each when branch assign once; an unmatched type such as 0 raises
    // UninitializedPropertyAccessException.
    lateinit var host: String
    // This is a compile-time switch between the t- hosts and the production hosts.
    if (IS_DEBUG) {
        when (hostType) {
            NEW_URL -> host = debugUrl
            TAG_URL -> host = debugTagUrl
        }
    } else {
        when (hostType) {
            NEW_URL -> host = newUrl
            TAG_URL -> host = newTagUrl
        }
    }
    return host
}
