// Stands in for the Crashlytics report encoder of Report (renamed into this package).
package report;

public final class ReportEncoder {
    public static final ReportEncoder INSTANCE = new ReportEncoder();
}
