// Stands in for the Crashlytics report encoder of EventApplication (renamed into this package).
package report;

public final class EventApplicationEncoder {
    public static final EventApplicationEncoder INSTANCE = new EventApplicationEncoder();
}
