package ranges;

/** Stand-in for Kotlin's renamed IntRange: first and last index, both inclusive. */
public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
