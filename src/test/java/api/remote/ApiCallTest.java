/*
 * Tests how TaskRunner kind 1 drains an ApiConnection's pending queue. A call runs on the
 * connection's client and completes its TaskCompletionSource. A plain remote failure reaches the
 * caller as an ApiException, a lost connection leaves the call queued, and a feature-removal task
 * completes with false.
 */
package api.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.DeadObjectException;
import android.os.RemoteException;

import clients.ApiClient;
import clients.ClientHandle;

import mapping.ErrorMapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    /**
     * A client whose disconnect does nothing, enough to build an ApiConnection.
     */
    static final class Client implements ApiClient {
        @Override
        public void disconnect(String reason) {
        }
    }

    /**
     * A RemoteCall that throws the given exception, or else completes the channel with the client
     * it was run on, so the test can see which client the call received.
     */
    static RemoteCall call(RemoteException failure) {
        return new RemoteCall(null, false, 0) {
            @Override
            public void invoke(ClientHandle client, TaskCompletionSource channel) throws RemoteException {
                if (failure != null) throw failure;
                channel.setResult(client);
            }
        };
    }

    @Test
    public void callRunsOnItsClientAndItsResultReachesTheCaller() {
        ApiConnection connection = new ApiConnection(new Client());
        TaskCompletionSource channel = new TaskCompletionSource();
        connection.pending.add(new ApiCallTask(0, call(null), channel, null));
        // The result is read right after run(), so the call must finish within this run.
        new TaskRunner(connection, 1).run();
        assertSame(connection.client, channel.getTask().getResult());
    }

    @Test
    public void remoteFailuresReachTheCallerButALostConnectionKeepsTheCall() {
        ApiConnection connection = new ApiConnection(new Client());
        TaskCompletionSource failed = new TaskCompletionSource();
        TaskCompletionSource waiting = new TaskCompletionSource();
        connection.pending.add(new ApiCallTask(0, call(new RemoteException("gone")), failed, new ErrorMapper() {}));
        connection.pending.add(new ApiCallTask(0, call(new DeadObjectException()), waiting, null));
        new TaskRunner(connection, 1).run();
        // A plain RemoteException reaches the caller as an ApiException with status code 19.
        assertEquals(19, ((ApiException) failed.getTask().getException()).getStatusCode());
        // A DeadObjectException leaves the caller's task open, and exactly one call stays pending.
        assertFalse(waiting.getTask().isComplete());
        assertEquals(1, connection.pending.size());
        // A best-effort write (method 2) may not ask to auto-resolve.
        assertThrows(IllegalArgumentException.class, () -> new ApiCallTask(2, new RemoteCall(null, true, 2) {
            @Override
            public void invoke(ClientHandle client, TaskCompletionSource channel) {
            }
        }, failed, null));
    }

    @Test
    public void featureRemovalCompletesWithFalse() {
        ApiConnection connection = new ApiConnection(new Client());
        TaskCompletionSource channel = new TaskCompletionSource();
        // FeatureRemovalTask needs no RemoteCall; running it completes the channel with
        // Boolean.FALSE, not with an exception.
        connection.pending.add(new FeatureRemovalTask(channel));
        new TaskRunner(connection, 1).run();
        assertEquals(Boolean.FALSE, channel.getTask().getResult());
    }
}
