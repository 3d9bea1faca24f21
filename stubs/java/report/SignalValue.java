// Stands in for the Crashlytics report model value class of Signal (renamed into this package).
package report;

public final class SignalValue extends Signal {
}
