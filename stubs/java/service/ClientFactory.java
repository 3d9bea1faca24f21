// Stands in for Play services' Api.AbstractClientBuilder (renamed into this package).
package service;

public class ClientFactory {
}
