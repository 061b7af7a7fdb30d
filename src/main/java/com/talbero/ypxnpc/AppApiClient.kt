/*
 * Backend client for one host type; its service is built lazily on first use, once per instance.
 */
package com.talbero.ypxnpc

import okhttp3.OkHttpClient

class AppApiClient(hostType: Int) : BaseApiClient() {

    val service: AppApi by lazy { getService(AppApi::class.java, hostType) }

    /**
     * Every client built here shares CookieJarHolder.cookieJar.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieJarHolder.cookieJar)
    }

}
