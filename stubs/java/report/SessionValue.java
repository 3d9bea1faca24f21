// Stands in for the Crashlytics report model value class of Session (renamed into this package).
package report;

public final class SessionValue extends Session {
}
