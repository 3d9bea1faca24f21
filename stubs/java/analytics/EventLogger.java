// Stands in for Firebase Analytics' renamed event logger (not served): one instance per process
// that keeps the logged events in memory, in the order they were logged.
package analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class EventLogger {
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
}
