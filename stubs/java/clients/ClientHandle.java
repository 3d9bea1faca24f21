// Stands in for Play services' Api.AnyClient (renamed into this package).
package clients;

public interface ClientHandle {
}
