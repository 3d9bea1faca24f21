// Stands in for Firebase Analytics' renamed event logger (not served): one instance per process
// that keeps the logged events in memory, in the order they were logged. It also stands in for
// Play services measurement's event logger: an event with its time, parameters and origin.
package analytics;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    private static EventLogger instance;

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public synchronized void logEvent(Bundle params, String name) {
        events.add(Pair.create(name, params));
    }

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        Log.i("FA", origin + " " + name + " at " + timestamp + " " + params);
    }
}
