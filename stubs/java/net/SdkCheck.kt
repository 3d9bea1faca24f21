// Stand-in for the companion of OkHttp's Android10SocketAdapter (its isSupported check), merged by
// the shrinker into a class that takes a kind; android.net.ssl.SSLSockets needs API 29.
package net

import android.os.Build

class SdkCheck(val kind: Int, val arg: Int) {
    fun check(): Boolean = Build.VERSION.SDK_INT >= 29
}
