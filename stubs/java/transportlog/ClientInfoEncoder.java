// Stands in for the Firebase transport CCT encoder of ClientInfo (renamed into this package).
package transportlog;

public final class ClientInfoEncoder {
    public static final ClientInfoEncoder instance = new ClientInfoEncoder();
}
