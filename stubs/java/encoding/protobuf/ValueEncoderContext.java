// Stands in for Firebase encoders' ValueEncoderContext (renamed into this package): the two writes
// that ProtobufValueEncoderContext implements.
package encoding.protobuf;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
