// Stands in for firebase-components' LazySet (package-private there): providers wait in
// providers until values, the resolved set, exists.
package components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

public final class LazyProviderSet {
    public final Set<Provider<Object>> providers = new HashSet<>();
    public Set<Object> values;
}
