// Stands in for the Crashlytics report model value class of ThreadInfo (renamed into this package).
package report;

public final class ThreadInfoValue extends ThreadInfo {
}
