// Stands in for the Crashlytics report model value class of Report (renamed into this package).
package report;

public final class ReportValue extends Report {
}
