// Stands in for the Crashlytics report encoder of Organization (renamed into this package).
package report;

public final class OrganizationEncoder {
    public static final OrganizationEncoder INSTANCE = new OrganizationEncoder();
}
