// Stands in for a library system property reader (renamed into this package).
package properties;

public interface PropertySource {
    String getSystemProperty(String key, String defaultValue);
}
