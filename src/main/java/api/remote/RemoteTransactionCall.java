/*
 * A remote call that writes the request held by its service's overlay into a parcel and sends it
 * to the bound service as a one-way binder transaction with code 1. It then completes the task
 * with null. Because the transaction is one-way, a result only means transact returned.
 */
package api.remote;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BaseProxy;

import clients.ClientHandle;
import clients.RequestPayload;

import com.google.android.gms.tasks.TaskCompletionSource;

import overlay.TelemetryHolder;

import com.google.android.gms.common.Feature;

import service.ServiceClient;
import service.ServiceProxy;

public final class RemoteTransactionCall extends RemoteCall
{
    public final BottomSheetCallback service;

    public RemoteTransactionCall(
        BottomSheetCallback service,
        Feature[] requiredFeatures,
        boolean autoResolve,
        final int method
    ) {
        super(requiredFeatures, autoResolve, method);
        this.service = service;
    }

    @Override
    public final void invoke(ClientHandle client, TaskCompletionSource channel) throws RemoteException {
        Parcelable request = (RequestPayload) ((TelemetryHolder) this.service.overlay).request;
        BaseProxy proxy = (ServiceProxy) ((ServiceClient) client).getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        // A 0 or 1 marker before the payload tells the reader whether a request follows, as is
        // usual for a nullable Parcelable in a parcel.
        if (request == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
        }
        try {
            // One-way transaction: no reply parcel.
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            // recycle runs in finally, so the parcel goes back to the pool even when transact
            // throws; in that case the task stays unset and the exception reaches the caller.
            parcel.recycle();
        }
        channel.setResult(null);
    }
}
