// Stand-in for okhttp3.Protocol, renamed here: a protocol and its ALPN name.
package app.tls

enum class Protocol(private val protocol: String) {
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    override fun toString(): String = protocol
}
