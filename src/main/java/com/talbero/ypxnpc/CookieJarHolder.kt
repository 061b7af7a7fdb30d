/*
 * Holds one process-wide cookie store that every API client plugs into OkHttp, so cookies set by a
 * host's responses are sent back on later requests to that host.
 */
package com.talbero.ypxnpc

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object CookieJarHolder {

    private val store = HashMap<String, MutableList<Cookie>>()

    /**
     * In-memory cookies kept per host, shared by every client; expired ones are dropped on load.
     */
    val cookieJar: CookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            synchronized(store) {
                val list = store.getOrPut(url.host()) { ArrayList() }
                for (cookie in cookies) {
                    // A new cookie replaces any stored one with the same name, ignoring path and
                    // domain, so a host keeps one cookie per name.
                    list.removeAll { it.name() == cookie.name() }
                    list.add(cookie)
                }
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            synchronized(store) {
                val list = store[url.host()] ?: return emptyList()
                list.removeAll { it.expiresAt() < System.currentTimeMillis() }
                return ArrayList(list)
            }
        }
    }
}
