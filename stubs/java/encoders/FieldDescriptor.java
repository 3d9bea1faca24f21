// Stands in for Firebase encoders' FieldDescriptor (renamed into this package): a field name and its
// properties, keyed by property class.
package encoders;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
