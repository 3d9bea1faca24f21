// Stands in for the Crashlytics report encoder of PayloadFile (renamed into this package).
package report;

public final class PayloadFileEncoder {
    public static final PayloadFileEncoder INSTANCE = new PayloadFileEncoder();
}
