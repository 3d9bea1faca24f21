// Stands in for Crashlytics' custom attribute (renamed into this package): ordered by its key.
package naming;

public class NamedValue {
    public String name;
}
