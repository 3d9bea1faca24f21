// Stands in for the Crashlytics report model value class of Execution (renamed into this package).
package report;

public final class ExecutionValue extends Execution {
}
