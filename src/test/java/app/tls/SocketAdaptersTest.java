/*
 * Checks the Conscrypt and Bouncy Castle socket adapters on sockets made directly from each
 * provider: each adapter must recognise its own provider's sockets and write the ALPN list onto
 * them, while a socket from the other provider is refused, reports no selected protocol and is
 * left without any application protocols.
 */
package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.conscrypt.Conscrypt;
import org.junit.Test;

public class SocketAdaptersTest {
    /**
     * Expected ALPN names, in the same order as protocols() lists them, HTTP/2 first.
     */
    private static final String[] ALPN = {"h2", "http/1.1"};

    /**
     * Creates an unconnected SSLSocket from the given provider; init with three nulls uses the
     * default key managers, trust managers and random source.
     */
    private static SSLSocket socket(Provider provider) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", provider);
        context.init(null, null, null);
        return (SSLSocket) context.getSocketFactory().createSocket();
    }

    /**
     * Returns a fresh mutable list on each call, so every configureProtocols call gets its own
     * list.
     */
    private static List<Protocol> protocols() {
        return new ArrayList<>(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
    }

    /** The adapter neither takes nor changes a socket of another provider. */
    private static void leavesOtherSocketsAlone(SocketAdapter adapter, SSLSocket other) {
        assertFalse(adapter.isSupported(other));
        // Configuring a foreign socket must return without throwing and leave its application
        // protocol list empty.
        adapter.configureProtocols(other, "api.valtano.example", protocols());
        assertEquals(0, other.getSSLParameters().getApplicationProtocols().length);
    }

    @Test
    public void conscryptAdapterTakesConscryptSocketsAndSetsProtocols() throws Exception {
        ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();
        SSLSocket conscryptSocket = socket(Conscrypt.newProvider());
        assertTrue(adapter.isAvailable());
        assertTrue(adapter.isSupported(conscryptSocket));
        adapter.configureProtocols(conscryptSocket, "api.valtano.example", protocols());
        assertArrayEquals(ALPN, Conscrypt.getApplicationProtocols(conscryptSocket));
        SSLSocket bcSocket = socket(new BouncyCastleJsseProvider(new BouncyCastleProvider()));
        // A socket this adapter does not take yields null for the selected protocol.
        assertNull(adapter.getSelectedProtocol(bcSocket));
        leavesOtherSocketsAlone(adapter, bcSocket);
    }

    @Test
    public void bouncyCastleAdapterTakesBouncyCastleSocketsAndSetsProtocols() throws Exception {
        BouncyCastleSocketAdapter adapter = new BouncyCastleSocketAdapter();
        SSLSocket bcSocket = socket(new BouncyCastleJsseProvider(new BouncyCastleProvider()));
        assertTrue(adapter.isAvailable());
        assertTrue(adapter.isSupported(bcSocket));
        adapter.configureProtocols(bcSocket, "api.valtano.example", protocols());
        assertArrayEquals(ALPN, ((BCSSLSocket) bcSocket).getParameters().getApplicationProtocols());
        // The reverse check: the Bouncy Castle adapter must leave a Conscrypt socket alone.
        leavesOtherSocketsAlone(adapter, socket(Conscrypt.newProvider()));
    }
}
