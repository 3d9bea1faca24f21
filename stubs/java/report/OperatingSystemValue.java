// Stands in for the Crashlytics report model value class of OperatingSystem (renamed into this package).
package report;

public final class OperatingSystemValue extends OperatingSystem {
}
