/*
 * Checks a server's certificate chain for the given host with Android's X509TrustManagerExtensions
 * and returns the chain the platform accepted. A rejection surfaces as SSLPeerUnverifiedException,
 * with the original error as its cause.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import v4.CertificateCleaner

class CertificateChainCleaner(
    trustManager: X509TrustManager,
    extensions: X509TrustManagerExtensions
) : CertificateCleaner() {
    val trustManager: X509TrustManager = trustManager
    val extensions: X509TrustManagerExtensions = extensions

    override fun clean(hostName: String, chain: List<X509Certificate?>): List<Certificate> {
        try {
            val array = chain.toTypedArray()
            // The auth type passed is always "RSA", whatever key type the chain actually uses.
            return extensions.checkServerTrusted(
                array,
                "RSA",
                hostName
            )
        } catch (e: CertificateException) {
            val exception: SSLPeerUnverifiedException =
                SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two cleaners are equal only when they hold the very same trust manager instance, and
        // extensions are not compared. hashCode uses the identity hash so that it agrees with
        // this.
        return other is CertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
