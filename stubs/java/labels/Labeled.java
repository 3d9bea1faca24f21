// Stands in for a shrunk library type that MultiComparator kind 24 orders by label.
package labels;

public interface Labeled {
    String label();
}
