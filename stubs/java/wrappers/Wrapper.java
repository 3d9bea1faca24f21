// Stands in for a shrunk library holder that MultiComparator kind 2 orders by its inner value.
package wrappers;

public class Wrapper {
    public Inner inner;

    public static class Inner {
        public Comparable value;
    }
}
