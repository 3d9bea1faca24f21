// Stands in for the Crashlytics report encoder of EventDevice (renamed into this package).
package report;

public final class EventDeviceEncoder {
    public static final EventDeviceEncoder INSTANCE = new EventDeviceEncoder();
}
