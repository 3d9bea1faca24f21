// Stands in for the Firebase transport CCT encoder of NetworkConnectionInfo (renamed into this package).
package transportlog;

public final class NetworkConnectionInfoEncoder {
    public static final NetworkConnectionInfoEncoder instance = new NetworkConnectionInfoEncoder();
}
