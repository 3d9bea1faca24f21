// Stands in for Play services' TaskApiCall (renamed into this package): the features a call needs
// and the work it does on its client.
package api.remote;

import android.os.RemoteException;

import clients.ClientHandle;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RemoteCall {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int method;

    public RemoteCall(Feature[] features, boolean autoResolve, int method) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.method = method;
    }

    public abstract void invoke(ClientHandle client, TaskCompletionSource channel) throws RemoteException;
}
