// Stands in for a shrunk library row that MultiComparator kinds 21 and 22 order.
package rows;

public class SortRow {
    public int count;
    public int rank;
    public String name;
    public String tag;
}
