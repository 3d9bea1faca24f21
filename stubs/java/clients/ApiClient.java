// Stands in for Play services' Api.Client (renamed into this package).
package clients;

public interface ApiClient extends ClientHandle {
    void disconnect(String reason);
}
