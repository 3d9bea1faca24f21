// Stands in for the Crashlytics report model value class of CustomAttribute (renamed into this package).
package report;

public final class CustomAttributeValue extends CustomAttribute {
}
