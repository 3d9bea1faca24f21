// Stands in for a renamed media3-session controller record: the service whose handler runs its
// callbacks.
package app.tasks;

import android.os.Handler;

public final class SessionRef {
    public Service service;

    public static final class Service {
        public Handler handler;
    }
}
