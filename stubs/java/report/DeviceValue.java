// Stands in for the Crashlytics report model value class of Device (renamed into this package).
package report;

public final class DeviceValue extends Device {
}
