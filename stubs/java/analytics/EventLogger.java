// Stands in for Play services measurement's event logger (Firebase Analytics): logs an event with
// its time, parameters and origin.
package analytics;

import android.os.Bundle;
import android.util.Log;

public class EventLogger {
    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        Log.i("FA", origin + " " + name + " at " + timestamp + " " + params);
    }
}
