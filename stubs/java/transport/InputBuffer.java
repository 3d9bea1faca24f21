package transport;

import java.nio.ByteBuffer;

/** Stand-in for gRPC's renamed readable buffer. */
public interface InputBuffer {
    void skipBytes(int length);

    void readBytes(ByteBuffer destination);
}
