// Stands in for the Crashlytics report model value class of Application (renamed into this package).
package report;

public final class ApplicationValue extends Application {
}
