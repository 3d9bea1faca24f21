// Stand-in for OkHttp's Platform.get() holder (okhttp3.internal.platform), renamed here.
package app.net.trust

import app.tls.Protocol

object PlatformHolder {
    val platform = Platform()
}

/**
 * Unlike OkHttp, alpnProtocolNames here does not leave out HTTP/1.0; it only drops nulls.
 */
class Platform {
    // The ALPN names of the protocols, in order.
    fun alpnProtocolNames(protocols: List<Protocol?>): List<String> = protocols.mapNotNull { it?.toString() }
}
