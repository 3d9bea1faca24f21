package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Stand-in for Kotlin's renamed Sequence.asIterable(). */
public final class SequenceIterable implements Iterable {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
