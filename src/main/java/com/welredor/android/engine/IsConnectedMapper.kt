/*
 * Maps a connectivity status to true for every status except NOT_CONNECTED.
 */
package com.welredor.android.engine

import com.welredor.android.network.NetworkConnectivityProvider

internal object IsConnectedMapper : (NetworkConnectivityProvider.Status) -> Boolean {
    override fun invoke(input: NetworkConnectivityProvider.Status) =
        input != NetworkConnectivityProvider.Status.NOT_CONNECTED
}
