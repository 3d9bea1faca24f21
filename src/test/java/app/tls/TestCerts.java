/*
 * Generates short-lived EC certificates for the TLS tests. root and leaf both go through make,
 * which differs only in where the issuer name and signing key come from; a root also gets CA basic
 * constraints.
 */
package app.tls;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Certificates made for the tests: a key pair and a certificate signed by an issuer's key. */
public final class TestCerts {
    /**
     * The key pair is kept so that this certificate can sign leaves made from it.
     */
    public final KeyPair keys;
    public final X509Certificate cert;

    private TestCerts(KeyPair keys, X509Certificate cert) {
        this.keys = keys;
        this.cert = cert;
    }

    /** A self-signed root. */
    public static TestCerts root(String name) throws Exception {
        return make(name, null);
    }

    /** A leaf signed by issuer. */
    public static TestCerts leaf(String name, TestCerts issuer) throws Exception {
        return make(name, issuer);
    }

    private static TestCerts make(String name, TestCerts issuer) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        X500Name subject = new X500Name("CN=" + name);
        // A root names itself as issuer; a leaf copies its issuer's subject so that chain building
        // can match leaf to root.
        X500Name issuerName = issuer == null ? subject : new X500Name(issuer.cert.getSubjectX500Principal().getName());
        // A root signs with its own private key, a leaf with its issuer's, so the leaf verifies
        // only against that issuer's public key.
        PrivateKey signingKey = issuer == null ? keys.getPrivate() : issuer.keys.getPrivate();
        long now = System.currentTimeMillis();
        // The serial comes from nanoTime; validity starts one minute (60,000 ms) in the past to
        // absorb small clock differences and ends one day (86,400,000 ms) ahead.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName, BigInteger.valueOf(System.nanoTime()),
                new Date(now - 60_000), new Date(now + 86_400_000), subject, keys.getPublic());
        if (issuer == null) {
            // A critical basic-constraints extension with cA true lets the root act as an issuer;
            // leaves carry no such extension.
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        }
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(signingKey)));
        return new TestCerts(keys, cert);
    }
}
