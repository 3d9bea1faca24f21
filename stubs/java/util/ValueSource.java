// Stands in for a renamed library supplier: gives its current value.
package util;

public interface ValueSource {
    Object current();
}
