// Stands in for a shrunk library item that MultiComparator kind 19 orders by its entry's position.
package buckets;

public class Bucket {
    public Entry entry;

    public static class Entry {
        public int position;
    }
}
