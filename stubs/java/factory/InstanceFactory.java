package factory;

/** Stand-in for a renamed Gson object-constructor interface: makes a new collection. */
public interface InstanceFactory {
    Object newCollection();
}
