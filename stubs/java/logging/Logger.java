// Stands in for a library's renamed logger: writes to the Android log.
package logging;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
