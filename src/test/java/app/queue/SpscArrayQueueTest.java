/*
 * Checks SpscArrayQueue ordering, capacity rounding, wrap-around, clearing and null rejection on a
 * single thread.
 */
package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpscArrayQueueTest {
    @Test
    public void keepsOrderRefusesPastCapacityAndWrapsAround() {
        SpscArrayQueue queue = new SpscArrayQueue(3); // rounded up to 4 slots
        for (int i = 1; i <= 4; i++) {
            assertTrue(queue.offer(i));
        }
        // All four slots are full, so the fifth offer is refused.
        assertFalse(queue.offer(5));
        assertEquals(1, queue.poll());
        assertEquals(2, queue.poll());
        // Two polls free the first two slots; 5 and 6 wrap into them and 7 finds the queue full
        // again.
        assertTrue(queue.offer(5));
        assertTrue(queue.offer(6));
        assertFalse(queue.offer(7));
        // Order survives the wrap: 3 and 4 from the end of the array, then 5 and 6 from its start.
        for (int i = 3; i <= 6; i++) {
            assertEquals(i, queue.poll());
        }
        assertNull(queue.poll());
        assertTrue(queue.isEmpty());
    }

    @Test
    public void clearEmptiesAndNullIsRefused() {
        SpscArrayQueue queue = new SpscArrayQueue(8);
        queue.offer("a");
        queue.offer("b");
        queue.clear();
        assertTrue(queue.isEmpty());
        assertNull(queue.poll());
        try {
            // A null element is refused with NullPointerException rather than stored.
            queue.offer(null);
            throw new AssertionError("null was accepted");
        } catch (NullPointerException expected) {
        }
    }
}
