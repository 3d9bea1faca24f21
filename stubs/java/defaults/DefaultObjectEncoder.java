// Stands in for Firebase encoders-proto's built-in object encoders (renamed into this package):
// kind 1 writes a map entry as its key and value fields; other kinds are the fallback, which has
// no encoder for the value.
package defaults;

import com.google.firebase.encoders.EncodingException;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoding.protobuf.ProtobufDataEncoder;

import java.io.IOException;
import java.util.Map;

public final class DefaultObjectEncoder implements ObjectEncoder {
    public final int kind;

    public DefaultObjectEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        if (kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        Map.Entry entry = (Map.Entry) value;
        ((ObjectEncoderContext) context).add(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
        ((ObjectEncoderContext) context).add(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}
