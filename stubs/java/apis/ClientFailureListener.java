// Stands in for Play services' OnConnectionFailedListener (renamed into this package).
package apis;

import com.google.android.gms.common.ConnectionResult;

public interface ClientFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
