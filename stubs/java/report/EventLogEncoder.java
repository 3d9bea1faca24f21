// Stands in for the Crashlytics report encoder of EventLog (renamed into this package).
package report;

public final class EventLogEncoder {
    public static final EventLogEncoder INSTANCE = new EventLogEncoder();
}
