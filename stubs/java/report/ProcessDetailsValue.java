// Stands in for the Crashlytics report model value class of ProcessDetails (renamed into this package).
package report;

public final class ProcessDetailsValue extends ProcessDetails {
}
