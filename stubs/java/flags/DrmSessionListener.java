// Stands in for a renamed Play services flag supplier (renamed into this package).
package flags;

public interface DrmSessionListener {
    Object getTimestamp();
}
