/*
 * Treats every connectivity status other than NOT_CONNECTED as online, the same rule
 * IsConnectedMapper uses.
 */
package com.welredor.android.engine

import com.welredor.android.network.NetworkConnectivityProvider

internal object OnlineStatusMapper : (NetworkConnectivityProvider.Status) -> Boolean {
    override fun invoke(input: NetworkConnectivityProvider.Status): Boolean =
        input != NetworkConnectivityProvider.Status.NOT_CONNECTED
}
