// Stands in for the Crashlytics report model value class of Event (renamed into this package).
package report;

public final class EventValue extends Event {
}
