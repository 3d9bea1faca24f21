// Stand-ins for the DeferredSocketAdapter factories of OkHttp's Conscrypt and BouncyCastle socket
// adapters, renamed here; their callers only build them.
package app.tls

class ConscryptFactory

class BouncyCastleFactory
