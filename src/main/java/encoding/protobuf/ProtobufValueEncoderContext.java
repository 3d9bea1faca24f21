/*
 * Adapts a single-value encoder to the protobuf writer: `ProtobufDataEncoder` sets the target
 * field, the skip-default flag and a cleared `alreadyEncoded` before each call, and each `add`
 * here forwards one value to that field.
 */
package encoding.protobuf;

import com.google.firebase.encoders.EncodingException;

import encoders.FieldDescriptor;
import encoding.protobuf.ValueEncoderContext;

import java.io.IOException;

public final class ProtobufValueEncoderContext implements ValueEncoderContext {
  public FieldDescriptor fieldDescriptor;
  public boolean alreadyEncoded = false;
  public boolean shouldSkipDefault = false;
  public final ProtobufDataEncoder protobufEncoder;

  public ProtobufValueEncoderContext(ProtobufDataEncoder protobufEncoder) {
    this.protobufEncoder = protobufEncoder;
  }

  @Override
  public final ValueEncoderContext add(final String value)
      throws IOException {
    // A second `add` in the same encode call throws, because a field written through this context
    // may carry only one value.
    if (alreadyEncoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    alreadyEncoded = true;
    // Goes through the general `add`, so an empty string is dropped when `shouldSkipDefault` is
    // set.
    protobufEncoder.add(fieldDescriptor, value, shouldSkipDefault);
    return this;
  }

  @Override
  public final ValueEncoderContext add(final boolean value)
      throws IOException {
    if (alreadyEncoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    alreadyEncoded = true;
    // Booleans become int 1/0 and use the field's `intEncoding`, the same as the encoder's own
    // boolean path.
    protobufEncoder.encodeInt(fieldDescriptor, value ? 1 : 0, shouldSkipDefault);
    return this;
  }
}
