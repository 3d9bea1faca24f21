/*
 * Handles ALPN for Bouncy Castle JSSE sockets. configureProtocols writes the platform's protocol
 * names into a BCSSLSocket's parameters and ignores any other socket. getSelectedProtocol reads
 * the negotiated name back.
 */
package app.tls

import app.net.trust.PlatformHolder
import app.net.trust.TlsProviders
import javax.net.ssl.SSLSocket
import net.SocketAdapterCompanion
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean {
        return socket is BCSSLSocket
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Unlike configureProtocols, this doesn't check isSupported first, so the socket must
        // already be a BCSSLSocket.
        val protocol = (socket as BCSSLSocket).applicationProtocol
        return if (protocol == "" || protocol == null) null else protocol
    }
    override fun isAvailable(): Boolean = TlsProviders.bouncyCastle.check()
    override fun configureProtocols(socket: SSLSocket, hostName: String?, protocols: MutableList<Protocol?>) {
        if (isSupported(socket)) {
            val bcSocket = (socket as BCSSLSocket)
            // The parameters are read, edited and set back as a whole.
            val parameters = bcSocket.parameters
            parameters.applicationProtocols = PlatformHolder.platform.alpnProtocolNames(protocols).toTypedArray()
            bcSocket.parameters = parameters
        }
    }

    companion object {
        val factory = BouncyCastleFactory()
        val companion = SocketAdapterCompanion(18, 0)
    }
}
