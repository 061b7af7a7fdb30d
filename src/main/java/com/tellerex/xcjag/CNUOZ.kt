package com.tellerex.xcjag

import com.talbero.ypxnpc.CNUOO
import com.talbero.ypxnpc.CNUOQ

import okhttp3.OkHttpClient

/**
 * API client whose requests share the cookie jar from CNUOQ.
 */
class CNUOZ(url: String) : CNUOO() {

    protected override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CNUOQ.cookieJar)
    }

    /**
     * Built on first access, using the url given to the constructor.
     */
    val service: CNUPE by lazy {
        getService(CNUPE::class.java, url)
    }
}
