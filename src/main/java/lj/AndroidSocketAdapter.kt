package lj

import okhttp3.Protocol
import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

/**
 * An implementation of [SocketAdapter] that delegates to the
 * Android APIs available since Android 10 (API level 29).
 *
 * Key features:
 *
 * - **ALPN configuration** via `SSLParameters.setApplicationProtocols`.
 * - **TLS session tickets** via `SSLSockets.setUseSessionTickets`.
 * - **Selected protocol retrieval** via
 *   `SSLSocket.getApplicationProtocol`.
 *
 * @see SocketAdapter
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    /**
     * Supported when running on Android 10+.
     */
    override fun isSupported(): Boolean = isSupportedVersion

    /**
     * Determines whether the given [sslSocket] supports Android TLS APIs,
     * using `SSLSockets.isSupportedSocket`.
     *
     * @param sslSocket the candidate TLS socket
     * @return true if [sslSocket] can take advantage of Android-specific TLS APIs
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    /**
     * Returns the negotiated ALPN protocol from the given Android TLS socket.
     *
     * Uses `SSLSocket.getApplicationProtocol`.
     *
     * @param sslSocket a negotiated TLS socket
     * @return the selected protocol ID, or `null` if no ALPN protocol was negotiated
     */
    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // An empty protocol is mapped to null, so callers see one value for "nothing negotiated".
        return if (protocol == null || protocol == "") null else protocol
    }

    /**
     * Configures the TLS socket with Android-specific settings:
     *
     * - Enables TLS session ticket reuse via `SSLSockets.setUseSessionTickets`.
     * - Applies the ordered list of application protocol IDs to ALPN using
     *   `SSLParameters.setApplicationProtocols`.
     *
     * @param sslSocket the TLS connection being negotiated
     * @param hostname  not used by this adapter
     * @param protocols application protocols supported for ALPN, in preferred order
     */
    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            // SSLSockets throws IllegalArgumentException for a socket that matchesSocket
            // rejects; line 305 rethrows it as an IOException.
            SSLSockets.setUseSessionTickets(sslSocket, true)
            // getSSLParameters returns a copy, so the ALPN list takes effect only when written
            // back below.
            val sslParameters = sslSocket.sslParameters
            // List order is kept as the client's ALPN preference order.
            sslParameters.applicationProtocols =
                Platform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    /**
     * Lint's API check is suppressed on this class, so the API 29 requirement rests on
     * isSupportedVersion; create instances through buildIfSupported.
     */
    companion object {
        /**
         * Indicates whether the current runtime is Android at API level 29+.
         */
        val isSupportedVersion: Boolean
            get() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

        /**
         * Creates a new [AndroidSocketAdapter] instance if this Android version
         * is supported, or returns `null` otherwise.
         */
        fun buildIfSupported(): SocketAdapter? =
            if (isSupportedVersion) AndroidSocketAdapter() else null
    }
}
