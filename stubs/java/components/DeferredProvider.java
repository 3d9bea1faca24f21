// Stands in for firebase-components' OptionalProvider (package-private there): a provider that is
// delivered later, once, to the handler waiting for it.
package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider {
    public static final Provider<Object> EMPTY = () -> null;

    public Deferred.DeferredHandler<Object> handler;
    public Provider<Object> delegate;

    public DeferredProvider(Deferred.DeferredHandler<Object> handler, Provider<Object> delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }
}
