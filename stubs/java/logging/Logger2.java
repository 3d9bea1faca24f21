// Stands in for a library's renamed logger (named e1.Logger2 too in the first commit): writes to
// the Android log.
package logging;

import android.util.Log;

public final class Logger2 {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
