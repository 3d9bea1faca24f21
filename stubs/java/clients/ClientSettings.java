// Stands in for Play services' ClientSettings (renamed into this package): the scopes it asks for.
package clients;

import java.util.Set;

public final class ClientSettings {
    public final Set scopes;

    public ClientSettings(Set scopes) {
        this.scopes = scopes;
    }
}
