/*
 * Adapts an X509TrustManager to TrustRootIndex by invoking a reflected issuer-lookup Method on it.
 * Equality and hashing are defined over that manager and method, so instances built from the same
 * pair compare equal and hash alike.
 */
package app.net.trust

import tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val issuerLookupMethod: Method
) :
    TrustRootIndex {
    // Asks the trust manager reflectively for the anchor that issued cert; null when it finds none or the lookup throws.
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? = try {
        val trustAnchor = issuerLookupMethod.invoke(trustManager, cert) as TrustAnchor?
        trustAnchor?.getTrustedCert()
    } catch (e: IllegalAccessException) {
        // Only IllegalAccessException escapes, rethrown as AssertionError with the cause kept, so
        // a reflection access failure is fatal rather than a silent miss.
        throw AssertionError("unable to get issues and signature", e)
    } catch (e: InvocationTargetException) {
        null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        if (trustManager != other.trustManager) return false
        if (issuerLookupMethod != other.issuerLookupMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, over the same fields that
        // equals compares.
        result = 31 * result + issuerLookupMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$issuerLookupMethod)"
    }
}
