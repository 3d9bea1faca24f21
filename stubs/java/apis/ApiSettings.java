// Stands in for Play services' Api.ApiOptions (renamed into this package).
package apis;

public class ApiSettings {
}
