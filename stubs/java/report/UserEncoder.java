// Stands in for the Crashlytics report encoder of User (renamed into this package).
package report;

public final class UserEncoder {
    public static final UserEncoder INSTANCE = new UserEncoder();
}
