// Stands in for a shrunk library value that MultiComparator kind 1 orders: an index and a label.
package tags;

public class Tagged {
    public int index;
    public String label;
}
