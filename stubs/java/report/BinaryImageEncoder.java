// Stands in for the Crashlytics report encoder of BinaryImage (renamed into this package).
package report;

public final class BinaryImageEncoder {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
}
