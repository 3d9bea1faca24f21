// Stands in for the Firebase transport CCT value class of ClientInfo (renamed into this package).
package transportlog;

public final class ClientInfoValue extends ClientInfo {
}
