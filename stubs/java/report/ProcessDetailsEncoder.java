// Stands in for the Crashlytics report encoder of ProcessDetails (renamed into this package).
package report;

public final class ProcessDetailsEncoder {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
}
