// Stands in for a shrinker-renamed library type (its library is not known): sends a request to a
// target and answers through the callback.
package app.tasks2;

public interface Dispatcher {
    void dispatch(Object target, DispatchRequest request, DispatchCallback callback);
}
