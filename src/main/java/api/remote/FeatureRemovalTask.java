/*
 * A queued call of kind 4 that removes the listener stored under the null key from the connection
 * and completes its task with false. When asked for auto-resolve or required features, it passes
 * the null-key entry to requireNullObject and returns false or null. Remote failures become an
 * ApiException on the task, and runtime failures are set on the task directly. A dead connection
 * both fails the task and is rethrown.
 */
package api.remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

import unnamed.SpecialEffectsHelper;

import com.google.android.gms.common.Feature;

import tracking.CallTracker;

public final class FeatureRemovalTask extends QueuedCall {
    public final TaskCompletionSource completer;

    public FeatureRemovalTask(final TaskCompletionSource channel) {
        super(4);
        this.completer = channel;
    }

    @Override
    public final boolean shouldAutoResolve(final ApiConnection connection) {
        SpecialEffectsHelper.requireNullObject(
            connection.listeners.get((Object)null)
        );
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(final ApiConnection connection) {
        SpecialEffectsHelper.
            requireNullObject(connection.listeners.get(null));
        return null;
    }

    @Override
    public final void handleStatus(final Status status) {
        ApiException e=new ApiException(status);
        this.completer.setException(e);
    }

    @Override
    public final void handleException(final RuntimeException runtimeException) {
        this.completer.setException(runtimeException);
    }

    @Override
    public final void run(final ApiConnection connection) throws DeadObjectException {
        try {
            unregister(connection);
        } catch (final DeadObjectException deadException) {
            // Unlike ApiCallTask, the task is failed before the exception is rethrown, so its
            // waiters are not left pending.
            this.handleStatus(QueuedCall.toStatus(deadException));
            throw deadException;
        } catch (final RemoteException remoteException) {
            this.handleStatus(QueuedCall.toStatus(remoteException));
        } catch (final RuntimeException runtimeException) {
            this.completer.setException(runtimeException);
        }
    }

    /**
     * Nothing is recorded in the tracker for this call.
     */
    @Override
    public final void setCompletionState(final CallTracker tracker, final boolean b) {
    }

    public final void unregister(final ApiConnection connection) throws RemoteException {
        SpecialEffectsHelper.requireNullObject(connection.listeners.remove((Object)null));
        // trySetResult does nothing if the task is already complete, so a repeated run keeps the
        // first outcome.
        this.completer.trySetResult(Boolean.FALSE);
    }
}
