// Stands in for the Crashlytics report model value class of EventLog (renamed into this package).
package report;

public final class EventLogValue extends EventLog {
}
