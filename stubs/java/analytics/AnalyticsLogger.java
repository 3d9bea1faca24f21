// Stands in for Play services measurement's logger: its info channel.
package analytics;

import android.util.Log;

public class AnalyticsLogger {
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }

    public final Channel info = new Channel(Log.INFO);
}
