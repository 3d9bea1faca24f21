// Stands in for the Crashlytics report model value class of User (renamed into this package).
package report;

public final class UserValue extends User {
}
