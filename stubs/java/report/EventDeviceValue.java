// Stands in for the Crashlytics report model value class of EventDevice (renamed into this package).
package report;

public final class EventDeviceValue extends EventDevice {
}
