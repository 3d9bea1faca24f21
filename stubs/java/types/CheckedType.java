// Stands in for a renamed library type that R8 never instantiates (only checked for null).
package types;

public class CheckedType {
}
