// Stands in for Firebase encoders' Encoder (renamed into this package).
package encoders;

import java.io.IOException;

public interface Encoder<V, C> {
    void encode(V value, C context) throws IOException;
}
