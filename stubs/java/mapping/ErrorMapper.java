// Stands in for Play services' StatusExceptionMapper (renamed into this package).
package mapping;

public interface ErrorMapper {
}
