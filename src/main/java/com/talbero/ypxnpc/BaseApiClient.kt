/*
 * Each getService call builds a fresh OkHttpClient with 10-second timeouts, lets the subclass
 * adjust it and creates a Retrofit service with Gson conversion. The host-type overload resolves
 * its URL through getHost; the URL overload takes it directly.
 */
package com.talbero.ypxnpc

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services; subclasses add to the OkHttp builder in handleBuilder.
 */
abstract class BaseApiClient {

    fun <T> getService(serviceClass: Class<T>, hostType: Int): T {
        return getService(serviceClass, getHost(hostType))
    }

    fun <T> getService(serviceClass: Class<T>, url: String): T {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
        // handleBuilder runs before build, so anything it adds, such as a cookie jar, becomes part
        // of this client.
        handleBuilder(builder)
        return Retrofit.Builder()
            .baseUrl(baseUrl(url))
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    // Setting: system property app.server (e.g. http://127.0.0.1:18080) replaces the base url's
    // scheme, host and port; unset, the url stays as written.
    private fun baseUrl(url: String): HttpUrl {
        val base = HttpUrl.get(url)
        val server = System.getProperty("app.server")
        if (server.isNullOrEmpty()) {
            return base
        }
        val target = HttpUrl.get(server)
        return base.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()
    }
}
