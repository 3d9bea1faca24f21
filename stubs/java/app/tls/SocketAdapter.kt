// Stand-in for OkHttp's platform SocketAdapter (okhttp3.internal.platform.android), renamed here.
package app.tls

import javax.net.ssl.SSLSocket

interface SocketAdapter {
    fun isSupported(socket: SSLSocket): Boolean
    fun getSelectedProtocol(socket: SSLSocket): String?
    fun isAvailable(): Boolean
    fun configureProtocols(socket: SSLSocket, hostName: String?, protocols: MutableList<Protocol?>)
}
