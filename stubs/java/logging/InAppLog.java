// Stands in for Firebase In-App Messaging's renamed logger (not served): writes to the Android log.
package logging;

import android.util.Log;

public final class InAppLog {
    private InAppLog() {
    }

    public static void debug(String message) {
        Log.d("FIAM.Headless", message);
    }
}
