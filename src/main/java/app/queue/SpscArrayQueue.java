/*
 * Implements a bounded queue over a power-of-two ring of atomic slots, where a null slot means
 * free. offer writes the element and then advances producerIndex; poll reads the slot at
 * consumerIndex, advances the index and then clears the slot. Neither side uses compare-and-set,
 * and producerLookAhead is a plain field, so at most one thread may offer and one thread may poll
 * at a time.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import listeners.SimplePlainQueue;

public final class SpscArrayQueue extends AtomicReferenceArray implements SimplePlainQueue {
    /**
     * Upper bound on the look-ahead step, read from the named system property; it is 4096 when the
     * property is unset or unparsable.
     */
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;
    public long producerLookAhead;

    public SpscArrayQueue(int capacity) {
        // Capacity rounded up to the next power of two.
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        // Example: capacity 10 gives 16 slots, mask 15 and step min(2, 4096) = 2, and index 17
        // maps to slot 1.
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        // Keeps polling until a null comes back while the indices also match.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final Object poll() {
        AtomicLong atomicLong = this.consumerIndex;
        long index = atomicLong.get();
        int offset = ((int) index) & this.mask;
        Object element = get(offset);
        // A null slot means the producer has not filled it yet, so the queue reads as empty and
        // neither the index nor the slot changes.
        if (element == null) {
            return null;
        }
        atomicLong.lazySet(index + 1);
        lazySet(offset, null);
        return element;
    }

    @Override
    public final boolean offer(Object element) {
        if (element != null) {
            AtomicLong atomicLong = this.producerIndex;
            long index = atomicLong.get();
            int mask = this.mask;
            int offset = ((int) index) & mask;
            // Instead of testing the target slot on every offer, the producer tests the slot
            // lookAheadStep ahead; if that slot is free, offers skip the check until index reaches
            // it, and only a full target slot makes offer return false.
            if (index >= this.producerLookAhead) {
                long lookAheadIndex = ((long) this.lookAheadStep) + index;
                if (get(((int) lookAheadIndex) & mask) == null) {
                    this.producerLookAhead = lookAheadIndex;
                } else if (get(offset) != null) {
                    return false;
                }
            }
            lazySet(offset, element);
            atomicLong.lazySet(index + 1);
            return true;
        }
        throw new NullPointerException("Null is not a valid element");
    }
}
