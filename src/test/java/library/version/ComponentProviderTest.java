/*
 * Tests ComponentProvider's two kinds. Kind 0 builds a LibraryVersion from a library name and a
 * VersionProvider fed by the container's Context. Kind 1 stands in as the factory of a wrapped
 * component.
 */
package library.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentProviderTest {
    /**
     * Every getProvider call hands back the given context, whatever type is asked for. Deferred
     * and set lookups return null, so only getProvider can be used.
     */
    static ComponentContainer containerOf(Context context) {
        return new ComponentContainer() {
            public <T> Provider<T> getProvider(Qualified<T> type) {
                return () -> (T) context;
            }

            public <T> Deferred<T> getDeferred(Qualified<T> type) {
                return null;
            }

            public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
                return null;
            }
        };
    }

    @Test
    public void libraryVersionIsBuiltFromItsParts() {
        Context context = RuntimeEnvironment.getApplication();
        // The test application's package name is com.valtano, as the assertion shows, so the
        // version reads "com.valtano-5.2".
        VersionProvider versionProvider = c -> c.getPackageName() + "-5.2";
        Object version = new ComponentProvider(0, versionProvider, "valtano").create(containerOf(context));
        assertEquals(new LibraryVersion("valtano", "com.valtano-5.2"), version);
        assertEquals("LibraryVersion{libraryName=valtano, version=com.valtano-5.2}", version.toString());
    }

    @Test
    public void registrarComponentIsWrappedWithItsName() {
        Component<String> component = Component.builder(String.class).name("greeting").factory(c -> "hello").build();
        // The wrapped component keeps its name, and creating it runs the original factory. The
        // container, even one holding null, is therefore not read.
        Component<String> wrapped = component.withFactory(new ComponentProvider(1, component, component.getName()));
        assertEquals("greeting", wrapped.getName());
        assertEquals("hello", wrapped.getFactory().create(containerOf(null)));
    }
}
