package app.tls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sandbox's default sockets belong to the Conscrypt it installs, so the adapter reports itself
 * available yet takes none of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidSocketAdapterTest {
    // The platform's own Conscrypt needs its native library, which the sandbox lacks; the sandbox's
    // default sockets come from the Conscrypt it installs, which the platform does not take.
    @Test
    public void refusesSocketsThePlatformDoesNotTake() throws Exception {
        AndroidSocketAdapter adapter = new AndroidSocketAdapter();
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        assertTrue(adapter.isAvailable());
        assertFalse(adapter.isSupported(socket));
        assertNull(adapter.getSelectedProtocol(socket));
        try {
            adapter.configureProtocols(socket, "api.valtano.example", new ArrayList<>(Arrays.asList(Protocol.HTTP_2)));
            fail("an unsupported socket was configured");
        } catch (Exception e) { // Kotlin declares no IOException
            // A refused socket must surface as an IOException whose cause is the
            // IllegalArgumentException; either layer alone fails the check.
            assertTrue(e instanceof IOException && e.getCause() instanceof IllegalArgumentException);
        }
    }
}
