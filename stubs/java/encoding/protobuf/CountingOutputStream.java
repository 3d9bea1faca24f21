// Stands in for Firebase encoders-proto's LengthCountingOutputStream (renamed into this package):
// counts the bytes written and keeps none.
package encoding.protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }
}
