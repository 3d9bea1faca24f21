// Stands in for the Firebase transport CCT value class of NetworkConnectionInfo (renamed into this package).
package transportlog;

public final class NetworkConnectionInfoValue extends NetworkConnectionInfo {
}
