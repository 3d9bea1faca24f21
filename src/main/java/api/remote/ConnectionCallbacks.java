/*
 * Callbacks for a connection becoming connected or suspended with a cause code.
 */
package api.remote;

public interface ConnectionCallbacks {

    void onConnected();

    void onConnectionSuspended(int cause);
}
