// Stands in for Play services' sign-in failure callback (renamed into this package).
package api.remote;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureHandler {
    void handleFailure(ConnectionResult result);
}
