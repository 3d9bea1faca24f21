// Stands in for the Crashlytics report encoder of Signal (renamed into this package).
package report;

public final class SignalEncoder {
    public static final SignalEncoder INSTANCE = new SignalEncoder();
}
