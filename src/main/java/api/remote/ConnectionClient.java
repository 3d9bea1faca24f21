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

/**
 * Bridges sign-in connection events: a connect starts sign-in, a suspend disconnects the
 * controller, and a failure goes to the failure handler.
 */
public final class ConnectionClient extends SignInCallbackBase implements ConnectionCallbacks, ClientFailureListener {
    public static final ClientFactory
            defaultClock = SignInApis.clientFactory;
    public final ClientSettings
            options;
    /**
     * connectionController and callbacks are not set in the constructor, so they must be assigned
     * before any callback fires, or that callback throws a NullPointerException.
     */
    public SignInClient
            connectionController;

    public final Context context;

    public final Handler handler;

    public final ClientFactory
            clock;

    public final Set
            scopes;
    public ConnectionFailureHandler
            callbacks;

    public ConnectionClient(Context context, ServiceHandler handler, ClientSettings options) {
        super();
        this.context = context;
        this.handler = handler;
        this.options = options;
        this.scopes = options.scopes;
        // Always starts as the shared default factory.
        this.clock = defaultClock;
    }
    @Override
    public void onConnectionSuspended(final int i) {
        this.connectionController.disconnect();
    }

    @Override
    public void onConnected() {
        connectionController.signIn(this);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult outcome) {
        this.callbacks.handleFailure(outcome);
    }
}
