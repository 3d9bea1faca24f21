// Stands in for Play services' sign-in callbacks base (renamed into this package).
package callbacks;

public abstract class SignInCallbackBase {
}
