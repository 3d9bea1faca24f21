// Stands in for grpc's Metadata.TrustedAsciiMarshaller (renamed into this package).
package marshal;

import java.io.Serializable;

public interface Disposable {
    byte[] percentEncode(Serializable value);

    Object percentDecode(byte[] bytes);
}
