// Stands in for the Crashlytics report model value class of Organization (renamed into this package).
package report;

public final class OrganizationValue extends Organization {
}
