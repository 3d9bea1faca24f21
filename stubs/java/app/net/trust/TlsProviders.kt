// Stand-ins for OkHttp's ConscryptPlatform.isSupported and BouncyCastlePlatform.isSupported, renamed here.
package app.net.trust

import org.conscrypt.Conscrypt

object ConscryptProvider {
    /**
     * Unlike OkHttp, there is no Conscrypt version check and no catch for a missing class.
     */
    val available: Boolean = Conscrypt.isAvailable()
}

object TlsProviders {
    val bouncyCastle = ProviderCheck("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider")
}

class ProviderCheck(private val className: String) {
    // True when the provider's class is on the class path.
    fun check(): Boolean = try {
        Class.forName(className, false, ProviderCheck::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
