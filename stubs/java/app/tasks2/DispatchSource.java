// Stands in for a shrinker-renamed library type (its library is not known): the source whose
// target a dispatch goes to.
package app.tasks2;

public class DispatchSource {
    public Object target;
}
