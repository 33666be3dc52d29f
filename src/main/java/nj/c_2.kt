package nj

import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class c_2 {
    /**
     * Returns the cleaned form of a certificate chain.
     *
     * @param chain A chain of certificates.
     * @param hostname The hostname of the server being connected to.
     */
    abstract fun a(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns the instance built for the given trust manager.
         */
        fun a(trustManager: X509TrustManager): CertificateChainCleaner {
            // The concrete instance comes from Platform.get(), built from the given trust manager.
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
