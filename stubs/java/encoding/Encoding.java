// Stands in for Firebase encoders-proto's Protobuf.IntEncoding (renamed into this package).
package encoding;

public enum Encoding {
    DEFAULT,
    SIGNED,
    FIXED
}
