/*
 * Checks that CustomTrustRootIndex, given a trust manager and a reflected lookup method, finds the
 * trusted root that issued a certificate and answers null for a certificate from any other root.
 * RootsTrustManager holds a Conscrypt index of a single anchor and exposes the lookup that the
 * index calls through reflection.
 */
package app.net.trust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.tls.TestCerts;

import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.X509TrustManager;

import org.conscrypt.TrustedCertificateIndex;
import org.junit.Test;

public class CustomTrustRootIndexTest {
    /** A trust manager with the platform's reflective lookup of the anchor that issued a certificate. */
    public static final class RootsTrustManager implements X509TrustManager {
        private final TrustedCertificateIndex index;

        RootsTrustManager(X509Certificate root) {
            // The index holds one TrustAnchor built with null name constraints, so a lookup can
            // only return this root or nothing.
            index = new TrustedCertificateIndex(Collections.singleton(new TrustAnchor(root, null)));
        }

        /**
         * Must stay public, because Class.getMethod in the test finds only public methods and the
         * reflected call lands here.
         */
        public TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate cert) {
            return index.findByIssuerAndSignature(cert);
        }

        /**
         * The check methods accept every chain, since only the anchor lookup is under test.
         */
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {}
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {}
        @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    }

    @Test
    public void findsIssuingRootAndAnswersNullForMissingOne() throws Exception {
        TestCerts root = TestCerts.root("Test Root");
        TestCerts leaf = TestCerts.leaf("api.valtano.example", root);
        TestCerts stranger = TestCerts.leaf("other.example", TestCerts.root("Other Root"));
        RootsTrustManager trustManager = new RootsTrustManager(root.cert);
        CustomTrustRootIndex index = new CustomTrustRootIndex(trustManager,
                RootsTrustManager.class.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class));

        // The leaf's issuer and signature match the indexed root, so its certificate comes back;
        // the stranger was signed by another key, so the lookup yields null.
        assertEquals(root.cert, index.findByIssuerAndSignature(leaf.cert));
        assertNull(index.findByIssuerAndSignature(stranger.cert));
    }
}
