// Stands in for the Crashlytics Logger (renamed into this package).
package logging;

public interface LogSink {
    boolean isLoggable(int level);

    void logDebug(String message);

    void logVerbose(String message);

    void logWarning(String message, Exception exception);
}
