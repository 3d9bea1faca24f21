// Stands in for Firebase encoders' ObjectEncoder (renamed into this package).
package encoders;

public interface ObjectEncoder<V> extends Encoder<V, ObjectEncoderContext> {
}
