// Stands in for the Crashlytics report model value class of EventApplication (renamed into this package).
package report;

public final class EventApplicationValue extends EventApplication {
}
