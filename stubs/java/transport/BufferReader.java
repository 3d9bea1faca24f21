package transport;

/** Stand-in for a renamed gRPC buffer read operation. */
public interface BufferReader {
    int readInto(InputBuffer buffer, int length, Object target, int value);
}
