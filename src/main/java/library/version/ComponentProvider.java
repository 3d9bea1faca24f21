/*
 * A component factory that chooses its product by `kind`. Kind 0 turns a `VersionProvider` and the
 * container's `Context` into a `LibraryVersion` under `name`. Every other kind runs the delegate
 * `Component`'s factory inside a trace section labelled `name`.
 */
package library.version;

import android.content.Context;
import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentProvider implements ComponentFactory {

    /**
     * Only 0 is treated specially; any other value makes `delegate` be cast to `Component`.
     */
    public final int kind;
    public final String name;
    public final Object delegate;

    public ComponentProvider(int kind, Object delegate, String name) {
        this.kind = kind;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int kind = this.kind;
        String name = this.name;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                VersionProvider versionProvider = (VersionProvider) delegate;
                // The `Context` is resolved from the container on each `create` call and handed to
                // the provider to read the version.
                final Context context = (Context) componentContainer.get(Context.class);
                return
                        new LibraryVersion(name, versionProvider.getVersion(context));
            default:
                Component component = (Component) delegate;
                try {
                    // The `finally` block ends the section even when the wrapped factory throws,
                    // so trace begin/end calls stay paired.
                    Trace.beginSection(name);
                    return component.getFactory().create(componentContainer);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
