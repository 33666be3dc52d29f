/*
 * Sets up TLS support for the app: on construction it asks Google Play services to update the
 * security provider and records the app's files directory. installTrustAllManager makes a new TLS
 * context the process-wide default, backed by a trust manager that passes every check to the
 * platform's default X509 trust manager. copyCaCertificates writes the raw cacert resource into
 * the files directory as cacert.pem, using the path captured at construction.
 */
package com.bt.tve.otg.util

import android.annotation.SuppressLint
import android.content.Context
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SecurityManager(private val context: Context) {
    private val filesPath: String

    init {
        // Captured once, so copyCaCertificates builds its target path without asking the context
        // again.
        filesPath = context.filesDir.absolutePath

        // If the provider cannot be installed, construction still completes with the provider
        // already present.
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesRepairableException) {
            // best effort only, failure is ignored
        } catch (e: GooglePlayServicesNotAvailableException) {
            // best effort only, failure is ignored
        }
    }

    /**
     * Opens or truncates the target file for writing; a FileNotFoundException thrown here becomes
     * a false result in copyCaCertificates.
     */
    @Throws(FileNotFoundException::class)
    protected fun openCertFile(filePath: String): FileOutputStream {
        return FileOutputStream(filePath)
    }

    fun installTrustAllManager(): X509TrustManager {
        val trustAllManager = createTrustAllManager()
        try {
            // On NoSuchAlgorithmException or KeyManagementException the default context stays
            // unchanged, but the trust manager is still returned to the caller.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustAllManager), SecureRandom())
            SSLContext.setDefault(sslContext)
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "CertificateException when initialising SSL TrustAll override", e)
        } catch (e: KeyManagementException) {
            Log.e(TAG, "CertificateException when initialising SSL TrustAll override", e)
        }

        return trustAllManager
    }

    /**
     * Create a file from the certificate bundle in the raw directory
     *
     * @return bool is true if it succeeds
     */
    fun copyCaCertificates(): Boolean {
        Log.i(TAG, "Copying CA Certs")
        val certInputStream = context.resources.openRawResource(R.raw.cacert)

        val path = "$filesPath/cacert.pem"

        try {
            certInputStream.use {
                openCertFile(path).use { certOutputStream ->
                    val buffer = ByteArray(1024)
                    var readSize: Int
                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 1024 bytes is written with its actual length, so a final partial read of 300
                    // bytes writes only 300.
                    while ((certInputStream.read(buffer).also { readSize = it }) > 0) {
                        certOutputStream.write(buffer, 0, readSize)
                    }
                    certOutputStream.flush()
                    certOutputStream.close()
                    certInputStream.close()
                }
            }
            return true
        } catch (fileNotFound: FileNotFoundException) {
            Log.e(TAG, "Can't create CA Bundle from resource", fileNotFound)
            return false
        } catch (ioError: IOException) {
            Log.e(TAG, "Error IO error during file transfer", ioError)
            return false
        }
    }

    companion object {
        val TAG: String = SecurityManager::class.java.simpleName

        /**
         * The getter always returns false.
         */
        val isTrustAllEnabled: Boolean
            get() = false

        @SuppressLint("CustomX509TrustManager")
        private fun createTrustAllManager(): X509TrustManager {
            return TrustAllManager()
        }

        private class TrustAllManager : X509TrustManager {
            /**
             * Built on first use: a factory given a null KeyStore uses the platform's default
             * trusted certificates, and the first X509 manager it offers handles every check
             * below; first() throws if it offers none.
             */
            private val platformTrustManager: X509TrustManager by lazy {
                val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                factory.init(null as KeyStore?)
                factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }

            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                platformTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                platformTrustManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return platformTrustManager.acceptedIssuers
            }
        }
    }
}
