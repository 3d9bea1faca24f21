// Stands in for Play services' queued API call base (renamed into this package): its method number,
// the hooks a connection calls, and the status a remote error becomes.
package api.remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import tracking.CallTracker;

public abstract class QueuedCall {
    public final int method;

    public QueuedCall(int method) {
        this.method = method;
    }

    public abstract boolean shouldAutoResolve(ApiConnection connection);

    public abstract Feature[] getRequiredFeatures(ApiConnection connection);

    public abstract void handleStatus(Status status);

    public abstract void handleException(RuntimeException e);

    public abstract void run(ApiConnection connection) throws DeadObjectException;

    public abstract void setCompletionState(CallTracker tracker, boolean b);

    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
