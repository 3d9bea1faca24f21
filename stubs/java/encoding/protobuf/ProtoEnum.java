// Stands in for Firebase encoders-proto's ProtoEnum (renamed into this package).
package encoding.protobuf;

public interface ProtoEnum {
    int getNumber();
}
