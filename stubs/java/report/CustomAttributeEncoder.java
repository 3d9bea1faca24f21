// Stands in for the Crashlytics report encoder of CustomAttribute (renamed into this package).
package report;

public final class CustomAttributeEncoder {
    public static final CustomAttributeEncoder INSTANCE = new CustomAttributeEncoder();
}
