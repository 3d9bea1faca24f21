// Stands in for the Crashlytics report encoder of Device (renamed into this package).
package report;

public final class DeviceEncoder {
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();
}
