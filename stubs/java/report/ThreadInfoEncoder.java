// Stands in for the Crashlytics report encoder of ThreadInfo (renamed into this package).
package report;

public final class ThreadInfoEncoder {
    public static final ThreadInfoEncoder INSTANCE = new ThreadInfoEncoder();
}
