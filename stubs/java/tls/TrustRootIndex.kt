// Stand-in for OkHttp's TrustRootIndex (okhttp3.internal.tls), renamed here.
package tls

import java.security.cert.X509Certificate

interface TrustRootIndex {
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
