/*
 * Client for the parcel service at a base URL the caller gives, where AppApiClient picks a host
 * type instead; handleBuilder adds the shared cookie jar to every OkHttp client it builds.
 */
package com.tellerex.xcjag

import com.talbero.ypxnpc.BaseApiClient
import com.talbero.ypxnpc.CookieJarHolder

import okhttp3.OkHttpClient

/**
 * API client whose requests share the cookie jar from CookieJarHolder.
 */
class ExpressApiClient(url: String) : BaseApiClient() {

    protected override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieJarHolder.cookieJar)
    }

    /**
     * Built on first access, using the url given to the constructor.
     */
    val service: ExpressApi by lazy {
        getService(ExpressApi::class.java, url)
    }
}
