/*
 * Runnable that carries out one of three deferred actions chosen by kind. Kind 0 reports a
 * ConnectionResult with code 4 to a ConnectionClient's failure handler, and kind 1 runs an
 * ApiConnection's pending calls. Any other value disconnects a signed-out connection's client with
 * a message that names the client's class.
 */
package api.remote;

import clients.ApiClient;

import com.google.android.gms.common.ConnectionResult;

public final class TaskRunner implements Runnable {

    public final int kind;

    public final Object target;

    public TaskRunner(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ConnectionClient) target).failureHandler.handleFailure(new ConnectionResult(4));
                return;
            case 1:
                ((ApiConnection) target).runPending();
                return;
            default:
                SignOutCallback signOutCallback = (SignOutCallback) target;
                ApiClient client = signOutCallback.connection.client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
        }
    }
}
