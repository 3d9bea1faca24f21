/*
 * Adapts platform SSL sockets for ALPN through android.net.ssl.SSLSockets. configureProtocols runs
 * before the handshake: it turns on session tickets and installs protocol names from
 * PlatformHolder.platform. getSelectedProtocol reads the negotiated name afterwards.
 */
package app.tls

import android.net.ssl.SSLSockets
import app.net.trust.PlatformHolder
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import net.SdkCheck

class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        // An empty string and null both mean nothing was negotiated, so callers only ever see null
        // for that case.
        return if (protocol == "" || protocol == null) null else protocol
    }

    override fun isAvailable(): Boolean {
        return companion.check()
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostName: String?,
        protocols: MutableList<Protocol?>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // The getter returns a copy, so the ALPN list only takes effect once the parameters
            // are assigned back below.
            val sslParameters: SSLParameters = sslSocket.sslParameters
            val strings = PlatformHolder.platform.alpnProtocolNames(protocols)

            val array = strings.toTypedArray()

            sslParameters.applicationProtocols = array
            sslSocket.sslParameters = sslParameters

        } catch (e: IllegalArgumentException) {
            // SSLSockets rejects unsupported sockets with IllegalArgumentException, and callers
            // get it as an I/O failure with the original cause kept.
            throw IOException("Android internal error", e)
        }
    }

    companion object { val companion = SdkCheck(16, 0) }
}
