// Stands in for Play services' signed-out callback (renamed into this package): the connection it
// belongs to.
package api.remote;

public final class SignOutCallback {
    public final ApiConnection connection;

    public SignOutCallback(ApiConnection connection) {
        this.connection = connection;
    }
}
