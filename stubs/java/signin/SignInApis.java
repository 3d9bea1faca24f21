// Stands in for Play services' SignIn API holder (renamed into this package).
package signin;

import service.ClientFactory;

public final class SignInApis {
    public static final ClientFactory clientFactory = new ClientFactory();
}
