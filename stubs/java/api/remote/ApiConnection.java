// Stands in for Play services' per-API connection (renamed into this package): its client, its
// registered listeners, and the calls waiting to run on the client.
package api.remote;

import android.os.DeadObjectException;

import clients.ApiClient;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class ApiConnection {
    public final ApiClient client;
    public final Map listeners = new HashMap();
    public final ArrayDeque<QueuedCall> pending = new ArrayDeque<>();

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    /** Runs the waiting calls in order; on a lost connection the call stays first in line. */
    public void runPending() {
        for (QueuedCall call; (call = pending.poll()) != null; ) {
            try {
                call.run(this);
            } catch (DeadObjectException e) {
                pending.addFirst(call);
                return;
            }
        }
    }
}
