// Stands in for the Crashlytics report encoder of Application (renamed into this package).
package report;

public final class ApplicationEncoder {
    public static final ApplicationEncoder INSTANCE = new ApplicationEncoder();
}
