// Stands in for a shrunk background worker's marker: the thread-local flag set on its thread.
package threads;

public class ThreadLocalHolder {
    public final Object threadLocal = new ThreadLocal<Boolean>();
}
