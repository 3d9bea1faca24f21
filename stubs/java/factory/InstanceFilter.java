package factory;

/** Stand-in for a renamed library predicate interface. */
public interface InstanceFilter {
    boolean isEnabled(Object obj);
}
