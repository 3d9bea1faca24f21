package text;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

import ranges.IndexRange;

/** Stand-in for Kotlin's renamed DelimitedRangesSequence: the ranges between delimiters. */
public final class RangeSequence implements Sequence {
    public final List<IndexRange> ranges;

    public RangeSequence(List<IndexRange> ranges) {
        this.ranges = ranges;
    }

    @Override
    public Iterator iterator() {
        return ranges.iterator();
    }
}
