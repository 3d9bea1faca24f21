// Stands in for the Crashlytics report model value class of ExceptionInfo (renamed into this package).
package report;

public final class ExceptionInfoValue extends ExceptionInfo {
}
