// Stands in for Play services' SignInClient (renamed into this package).
package signin;

import callbacks.SignInCallbackBase;

public interface SignInClient {
    void disconnect();

    void signIn(SignInCallbackBase callbacks);
}
