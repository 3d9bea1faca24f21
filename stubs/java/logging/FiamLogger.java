// Stands in for Firebase In-App Messaging's Logging helper: warnings and value pairs to the log.
package logging;

import android.util.Log;

public final class FiamLogger {
    private FiamLogger() {
    }

    public static void warn(String message) {
        Log.w("FIAM.Display", message);
    }

    public static void logPair(String name, float first, float second) {
        Log.d("FIAM.Display", name + ": (" + first + ", " + second + ")");
    }
}
