// Stands in for the Crashlytics report encoder of Execution (renamed into this package).
package report;

public final class ExecutionEncoder {
    public static final ExecutionEncoder INSTANCE = new ExecutionEncoder();
}
