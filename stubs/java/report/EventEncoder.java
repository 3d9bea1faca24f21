// Stands in for the Crashlytics report encoder of Event (renamed into this package).
package report;

public final class EventEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();
}
