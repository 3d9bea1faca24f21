package api.remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import completion.RpcChannel;

import holders.ManagerHolder;

import mapping.ErrorMapper;

import results.ApiFeature;

import tracking.CallTracker;

public final class ApiCallTask extends QueuedCall {
    public final RemoteCall apiCall;

    public final ErrorMapper resolver;

    public final RpcChannel completer;

    public ApiCallTask(
        final int method,
        final RemoteCall apiCall,
        final RpcChannel completer,
        ErrorMapper resolver
    ) {
        super(method);
        this.completer = completer;
        this.apiCall = apiCall;
        this.resolver = resolver;
        // Method 2 marks a best-effort write, which cannot be combined with auto-resolve.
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
    public final ApiFeature[] getRequiredFeatures(final ApiConnection connection) {
        return this.apiCall.features;
    }

    @Override
    public final void handleStatus(final Status status) {
        this.resolver.getClass();
        ApiException e;
        // A status that carries a resolution becomes a ResolvableApiException, so the caller can
        // start the resolution; otherwise a plain ApiException is used.
        if ((status.resolution != null) == true)
            e = new ResolvableApiException(status);
        else
            e=new ApiException(status);
        this.completer.fail(e);
    }

    @Override
    public final void handleException(final RuntimeException runtimeException) {
        this.completer.fail(runtimeException);
    }

    @Override
    public final void run(final ApiConnection connection) throws DeadObjectException {
        final RpcChannel channel = this.completer;
        try {
            this.apiCall.invoke(connection.client, channel);
        } catch (final DeadObjectException deadException) {
            // A dead-object error is rethrown without failing the channel, so the caller decides
            // what to do with a lost connection.
            throw deadException;
        } catch (final RemoteException dnaException) {
            // Other remote errors are turned into a status and fail the channel through
            // handleStatus.
            this.handleStatus(QueuedCall.toStatus((RemoteException) dnaException));
        } catch (final RuntimeException runtimeException) {
            channel.fail(runtimeException);
        }
    }

    @Override
    public final void setCompletionState(final CallTracker tracker, final boolean v) {
        // Records the call's flag under its channel, and the completion listener lets the tracker
        // act when the task finishes.
        tracker.completions.put(this.completer, v);
        this.completer.task.addCompletionListener(new ManagerHolder(tracker, this.completer, 19));
    }
}
