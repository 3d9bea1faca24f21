// Stands in for Play services measurement's local store: the purge of stored data.
package analytics;

public interface DatabaseHelper {
    void purge();
}
