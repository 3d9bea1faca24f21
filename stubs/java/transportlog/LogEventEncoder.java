// Stands in for the Firebase transport CCT encoder of LogEvent (renamed into this package).
package transportlog;

public final class LogEventEncoder {
    public static final LogEventEncoder instance = new LogEventEncoder();
}
