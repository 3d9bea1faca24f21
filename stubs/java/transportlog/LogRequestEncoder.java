// Stands in for the Firebase transport CCT encoder of LogRequest (renamed into this package).
package transportlog;

public final class LogRequestEncoder {
    public static final LogRequestEncoder instance = new LogRequestEncoder();
}
