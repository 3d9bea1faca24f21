// Stands in for a shrinker-renamed library type (its library is not known): told how a dispatch went.
package app.tasks2;

public interface DispatchCallback {
    void onResult(Object result);
}
