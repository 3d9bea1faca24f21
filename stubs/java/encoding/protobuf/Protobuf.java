// Stands in for Firebase encoders-proto's @Protobuf field property (named Chunk, Provider and
// ProtobufAttribute too in the first commit): a field's tag and int encoding.
package encoding.protobuf;

import encoding.Encoding;

public final class Protobuf {
    public final int tag;
    public final Encoding intEncoding;

    public Protobuf(int tag, Encoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
