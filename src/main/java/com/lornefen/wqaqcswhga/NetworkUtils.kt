/*
 * Reports whether the active network uses Wi-Fi, cellular or Ethernet, using the capabilities API
 * from Android M onward and the older network-info API below it.
 */
package com.lornefen.wqaqcswhga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.brbtvh.rgrbstqf.CNUJD

/**
 * 检测网络是否可用
 *
 * @return 是否可用
 */
fun isInternetAvailable(): Boolean {
    // A null manager makes either branch return false.
    val connectivityManager = CNUJD.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (connectivityManager == null) {
            return false
        }
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Null capabilities, such as when no network is active, fall through to the final false.
        if (capabilities != null) {
            return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
    } else {
        if (connectivityManager == null) {
            return false
        }
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            // Ethernet is not checked on this pre-M path.
            return (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
        }
    }
    return false
}
