// Stands in for the Crashlytics report model value class of BinaryImage (renamed into this package).
package report;

public final class BinaryImageValue extends BinaryImage {
}
