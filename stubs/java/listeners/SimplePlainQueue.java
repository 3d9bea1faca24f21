// Stand-in for RxJava's SimplePlainQueue (the queue interface of SpscArrayQueue), renamed here.
package listeners;

public interface SimplePlainQueue {
    boolean offer(Object obj);

    Object poll();

    boolean isEmpty();

    void clear();
}
