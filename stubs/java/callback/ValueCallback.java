// Stands in for a renamed library consumer: takes one value.
package callback;

public interface ValueCallback {
    void accept(Object value);
}
