// Stands in for a library lifecycle listener (renamed into this package).
package lifecycle;

public interface LifecycleCallback {
    void onStop();

    void onFailure(int code);
}
