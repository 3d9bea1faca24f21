// Stand-in for OkHttp's CertificateChainCleaner base class (okhttp3.internal.tls), renamed here.
package v4

import java.security.cert.Certificate
import java.security.cert.X509Certificate

abstract class CertificateCleaner {
    abstract fun clean(hostName: String, chain: List<X509Certificate?>): List<Certificate>
}
