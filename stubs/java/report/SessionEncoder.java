// Stands in for the Crashlytics report encoder of Session (renamed into this package).
package report;

public final class SessionEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
}
