/*
 * Handles ALPN for Conscrypt sockets through the static Conscrypt API. Every socket operation
 * checks isSupported first, so a non-Conscrypt socket gets no configuration and a null selected
 * protocol.
 */
package app.tls

import app.net.trust.ConscryptProvider
import app.net.trust.PlatformHolder
import javax.net.ssl.SSLSocket
import net.SocketAdapterCompanion
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSupported(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun isAvailable(): Boolean = ConscryptProvider.available

    override fun configureProtocols(socket: SSLSocket, hostName: String?, protocols: MutableList<Protocol?>) {
        if (isSupported(socket)) {
            // Session tickets are switched on before the protocol list is set, and both must
            // happen ahead of the handshake.
            Conscrypt.setUseSessionTickets(socket, true)
            val array = PlatformHolder.platform.alpnProtocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(socket, array)
        }
    }

    companion object {
        val factory = ConscryptFactory()
        val companion = SocketAdapterCompanion(19, 0)
    }
}
