// Stands in for the Firebase transport CCT encoder of AndroidClientInfo (renamed into this package).
package transportlog;

public final class AndroidClientInfoEncoder {
    public static final AndroidClientInfoEncoder instance = new AndroidClientInfoEncoder();
}
