/*
 * Whether the device has a network connection with internet access.
 */
package com.dravirel.commons

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

class NetworkUtils @Inject constructor() {
    fun isNetworkAvailable(context: Context): Boolean {
        // With no ConnectivityManager, the device counts as offline.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // activeNetwork is null when there is no default network, and getNetworkCapabilities then
        // answers null. It also answers null for a network that has gone away. Both cases give
        // false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // The internet capability only means the network claims internet access.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
