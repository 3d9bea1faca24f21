package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import listeners.SimplePlainQueue;

/**
 * Single-producer, single-consumer ring buffer; only one thread may offer and only one may poll.
 */
public final class SpscArrayQueue extends AtomicReferenceArray implements SimplePlainQueue {
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;
    public long producerLookAhead;

    public SpscArrayQueue(int i) {
        // Capacity rounded up to the next power of two.
        super(1 << 32 - Integer.numberOfLeadingZeros(i - 1));
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // Capacity 100 gives a step of 25, capped by the system property, default 4096.
        this.lookAheadStep = Math.min(i / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        // Keeps going while the producer index is ahead, in case a slot is not yet visible.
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
        long j = atomicLong.get();
        int i = ((int) j) & this.mask;
        Object obj = get(i);
        if (obj == null) {
            return null;
        }
        // Advances the index before clearing the slot; the producer only checks slots, so both
        // orders finish before it reuses this one.
        atomicLong.lazySet(j + 1);
        lazySet(i, null);
        return obj;
    }

    @Override
    public final boolean offer(Object obj) {
        if (obj != null) {
            AtomicLong atomicLong = this.producerIndex;
            long j = atomicLong.get();
            int i = this.mask;
            int i2 = ((int) j) & i;
            // Only rechecks the slot lookAheadStep ahead once the cached bound is used up, so most
            // offers read one slot.
            if (j >= this.producerLookAhead) {
                long j2 = ((long) this.lookAheadStep) + j;
                if (get(((int) j2) & i) == null) {
                    this.producerLookAhead = j2;
                } else if (get(i2) != null) {
                    return false;
                }
            }
            // The element is published before the index, so a consumer that sees the new index
            // finds the element.
            lazySet(i2, obj);
            atomicLong.lazySet(j + 1);
            return true;
        }
        throw new NullPointerException("Null is not a valid element");
    }
}
