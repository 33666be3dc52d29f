/*
 * Finds the trusted CA certificate that issued a given certificate, for OkHttp's chain handling.
 * The constructor groups the supplied CAs by subject name. findByIssuerAndSignature picks the
 * group matching the certificate's issuer name and returns the first CA whose public key verifies
 * the signature.
 */
package certificates

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class BasicChainCleaner(vararg caCerts: X509Certificate): TrustRootIndex {

    /**
     * Trusted CA certificates, grouped by their subject.
     */
    private val trustedIssuers: MutableMap<X500Principal, MutableSet<X509Certificate>> = mutableMapOf()

    init {
        for (caCert in caCerts) {
            trustedIssuers.getOrPut(caCert.subjectX500Principal) {
                mutableSetOf<X509Certificate>()
            }.add(caCert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        // Returns null when no CA has that subject or when none of them verifies. Any exception
        // from verify counts as a mismatch.
        return trustedIssuers[cert.issuerX500Principal]?.firstOrNull { trusted ->
            try {
                cert.verify(trusted.publicKey)
                return@firstOrNull true
            } catch (e: Exception) {
                return@firstOrNull false
            }
        }
    }

    /**
     * Two instances are equal when their grouped CA maps hold the same subjects and sets.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
                || other is BasicChainCleaner
                && other.trustedIssuers == this.trustedIssuers
    }

    override fun hashCode(): Int {
        return trustedIssuers.hashCode()
    }
}
