/*
 * Connects connection events to a sign-in client. Once connected, it starts sign-in with itself as
 * the callback. On suspension it disconnects that client, and connection failures go to the
 * failure handler. Scopes come from the given client settings, and the factory is always the
 * shared static sign-in factory.
 */
package api.remote;

import android.content.Context;
import android.os.Handler;

import apis.ClientFailureListener;

import binder.ServiceHandler;

import callbacks.SignInCallbackBase;

import clients.ClientSettings;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;

import service.ClientFactory;

import signin.SignInApis;
import signin.SignInClient;

public final class ConnectionClient extends SignInCallbackBase implements ConnectionCallbacks, ClientFailureListener {
    public static final ClientFactory
            defaultClientFactory = SignInApis.clientFactory;
    public final ClientSettings
            options;
    /**
     * signInClient and failureHandler are not set in the constructor, so they must be assigned
     * before any callback fires, or that callback throws a NullPointerException.
     */
    public SignInClient
            signInClient;

    public final Context context;

    public final Handler handler;

    public final ClientFactory
            clientFactory;

    public final Set
            scopes;
    public ConnectionFailureHandler
            failureHandler;

    public ConnectionClient(Context context, ServiceHandler handler, ClientSettings options) {
        super();
        this.context = context;
        this.handler = handler;
        this.options = options;
        // Only the reference is read here, so a later reassignment of options.scopes is not seen.
        this.scopes = options.scopes;
        this.clientFactory = defaultClientFactory;
    }
    @Override
    public void onConnectionSuspended(final int cause) {
        // The cause is ignored, so every suspension disconnects the sign-in client.
        this.signInClient.disconnect();
    }

    @Override
    public void onConnected() {
        // Passes this object as the callback for sign-in.
        signInClient.signIn(this);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult outcome) {
        this.failureHandler.handleFailure(outcome);
    }
}
