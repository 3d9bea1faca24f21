// Stands in for Firebase encoders' ValueEncoder (renamed into this package).
package encoders;

import encoding.protobuf.ValueEncoderContext;

public interface ValueEncoder<V> extends Encoder<V, ValueEncoderContext> {
}
