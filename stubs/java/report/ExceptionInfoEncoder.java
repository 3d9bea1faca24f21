// Stands in for the Crashlytics report encoder of ExceptionInfo (renamed into this package).
package report;

public final class ExceptionInfoEncoder {
    public static final ExceptionInfoEncoder INSTANCE = new ExceptionInfoEncoder();
}
