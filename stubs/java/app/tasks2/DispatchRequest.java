// Stands in for a shrinker-renamed library type (its library is not known): a dispatched request.
package app.tasks2;

public interface DispatchRequest {
}
