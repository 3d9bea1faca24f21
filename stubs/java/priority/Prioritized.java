// Stands in for a shrunk library item that MultiComparator kind 18 orders by priority.
package priority;

public class Prioritized {
    public int priority;
}
