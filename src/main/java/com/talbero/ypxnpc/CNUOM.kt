package com.talbero.ypxnpc

import okhttp3.OkHttpClient

class CNUOM(hostType: Int) : CNUOO() {

    val service: CNUOR by lazy { getService(CNUOR::class.java, hostType) }

    /**
     * Every client built here shares CNUOQ.cookieJar.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CNUOQ.cookieJar)
    }

}
