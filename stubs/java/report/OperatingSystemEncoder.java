// Stands in for the Crashlytics report encoder of OperatingSystem (renamed into this package).
package report;

public final class OperatingSystemEncoder {
    public static final OperatingSystemEncoder INSTANCE = new OperatingSystemEncoder();
}
