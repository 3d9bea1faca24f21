// Stands in for Firebase transport-runtime's Clock (renamed into this package).
package timing;

public interface Clock {
    long currentTimeMillis();
}
