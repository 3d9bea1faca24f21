/*
 * Verifies CertificateChainCleaner against a trust store holding one generated root: a served
 * chain is rebuilt to end at that root, and a chain from any other root is refused with an
 * SSLPeerUnverifiedException whose cause is a CertificateException.
 */
package app.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.http.X509TrustManagerExtensions;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateChainCleanerTest {
    /**
     * Builds a cleaner whose trust manager trusts only the given root. load(null, null)
     * initializes an empty KeyStore, which has to happen before any entry is set; the first
     * manager from the default factory is cast to X509TrustManager and the platform extensions
     * wrapper is built around that same instance.
     */
    private static CertificateChainCleaner cleanerTrusting(X509Certificate root) throws Exception {
        KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType());
        roots.load(null, null);
        roots.setCertificateEntry("root", root);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(roots);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        return new CertificateChainCleaner(trustManager, new X509TrustManagerExtensions(trustManager));
    }

    @Test
    public void cleansChainToItsTrustedRoot() throws Exception {
        TestCerts root = TestCerts.root("Test Root");
        TestCerts leaf = TestCerts.leaf("api.valtano.example", root);
        TestCerts stray = TestCerts.root("Stray");

        // The stray self-signed certificate is dropped and the trusted root from the store is
        // appended, so the result is leaf then root.
        assertEquals(Arrays.asList(leaf.cert, root.cert),
                cleanerTrusting(root.cert).clean("api.valtano.example", Arrays.asList(leaf.cert, stray.cert)));
    }

    @Test
    public void refusesChainFromUntrustedRoot() throws Exception {
        TestCerts trusted = TestCerts.root("Test Root");
        TestCerts other = TestCerts.root("Other Root");
        TestCerts leaf = TestCerts.leaf("api.valtano.example", other);
        try {
            cleanerTrusting(trusted.cert).clean("api.valtano.example", Arrays.asList(leaf.cert, other.cert));
            fail("untrusted chain was accepted");
        } catch (SSLPeerUnverifiedException e) {
            // The cleaner surfaces the trust manager's rejection as the cause, so callers can
            // still see why the chain failed.
            assertTrue(e.getCause() instanceof CertificateException);
        }
    }
}
