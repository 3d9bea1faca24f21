// Stands in for a shrunk library item that MultiComparator kind 20 orders by time.
package buckets;

public class Stamped {
    public long time;
}
