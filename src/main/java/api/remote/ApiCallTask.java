/*
 * Wraps a RemoteCall as a queued call whose outcome ends up in a TaskCompletionSource. The
 * connection asks it for the wrapped call's features and auto-resolve flag, then calls run with
 * its client. The remote call completes the source itself, while remote failures are turned into a
 * Status and then into an ApiException on the source. setCompletionState records the source in a
 * CallTracker and adds a listener to its task.
 */
package api.remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

import holders.ManagerHolder;

import mapping.ErrorMapper;

import com.google.android.gms.common.Feature;

import tracking.CallTracker;

public final class ApiCallTask extends QueuedCall {
    public final RemoteCall apiCall;

    public final ErrorMapper resolver;

    public final TaskCompletionSource completer;

    public ApiCallTask(
        final int method,
        final RemoteCall apiCall,
        final TaskCompletionSource completer,
        ErrorMapper resolver
    ) {
        super(method);
        this.completer = completer;
        this.apiCall = apiCall;
        this.resolver = resolver;
        // When method is 2, a null apiCall fails here with a NullPointerException, since
        // autoResolve is read before the check can throw.
        if (method == 2 && apiCall.autoResolve)
            throw new IllegalArgumentException(
                "Best-effort write calls cannot pass "
              + "methods that should auto-resolve missing features."
            );

    }

    @Override
    public final boolean shouldAutoResolve(final ApiConnection connection) {
        return this.apiCall.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(final ApiConnection connection) {
        return this.apiCall.features;
    }

    @Override
    public final void handleStatus(final Status status) {
        // getClass only throws when resolver is null; its result is unused, so the mapper does not
        // shape the exception built below.
        this.resolver.getClass();
        ApiException e;
        // A status that carries a resolution becomes a ResolvableApiException so a caller can
        // start that resolution; any other status becomes a plain ApiException.
        if (status.hasResolution())
            e = new ResolvableApiException(status);
        else
            e=new ApiException(status);
        this.completer.setException(e);
    }

    @Override
    public final void handleException(final RuntimeException runtimeException) {
        this.completer.setException(runtimeException);
    }

    @Override
    public final void run(final ApiConnection connection) throws DeadObjectException {
        final TaskCompletionSource channel = this.completer;
        try {
            this.apiCall.invoke(connection.client, channel);
        } catch (final DeadObjectException deadException) {
            throw deadException;
        } catch (final RemoteException remoteException) {
            this.handleStatus(QueuedCall.toStatus(remoteException));
        } catch (final RuntimeException runtimeException) {
            channel.setException(runtimeException);
        }
    }

    @Override
    public final void setCompletionState(final CallTracker tracker, final boolean v) {
        // The tracker's map is keyed by the completion source and gets v before the listener is
        // attached.
        tracker.completions.put(this.completer, v);
        this.completer.getTask().addOnCompleteListener(new ManagerHolder(tracker, this.completer, 19));
    }
}
