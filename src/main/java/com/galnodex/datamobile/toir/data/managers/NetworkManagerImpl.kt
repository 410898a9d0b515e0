/*
 * Reports connectivity from ConnectivityManager. From API 23 it checks the transports of the
 * active network; below that it reads the legacy NetworkInfo state. Any exception yields false.
 */
package com.galnodex.datamobile.toir.data.managers

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkManagerImpl(private val application: Application) : NetworkManager {

    override fun isNetworkConnected(): Boolean {
        var result = false
        try {
            val connectivityManager: ConnectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only cellular, Wi-Fi and Ethernet transports count. An active network whose only
            // transport is Bluetooth, for example, gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Null capabilities, as when there is no active network, leave result false.
                networkCapabilities?.apply {
                    result =
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            } else {
                val activeNetwork = connectivityManager.activeNetworkInfo
                activeNetwork?.let {
                    // Also true while a connection is still being established, not only when it is
                    // fully connected.
                    result = it.isConnectedOrConnecting
                }
            }
        } catch (e: Exception) {
            // Any failure, including a SecurityException from a missing network-state permission,
            // is printed and reported as not connected.
            e.printStackTrace()
            result = false
        }
        return result
    }
}
