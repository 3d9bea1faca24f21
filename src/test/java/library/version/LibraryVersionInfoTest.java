/*
 * Checks the user-agent string LibraryVersionInfo builds: each version as name/version, joined by
 * spaces, with the registrar wrapper's set after the given ones.
 */
package library.version;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionInfoTest {
    @Test
    public void userAgentJoinsTheVersionsThenTheRegistrarOnes() {
        ComponentWrapper registrar = new ComponentWrapper(0, 0);
        // A LinkedHashSet keeps insertion order, so the expected string is fixed.
        LibraryVersionInfo info = new LibraryVersionInfo(new LinkedHashSet<>(Arrays.asList(
                new LibraryVersion("fire-core", "20.0.0"), new LibraryVersion("valtano", "5.2"))), registrar);
        assertEquals("fire-core/20.0.0 valtano/5.2", info.describe());
        ((Set<LibraryVersion>) registrar.wrapped).add(new LibraryVersion("kotlin", "1.9"));
        assertEquals("fire-core/20.0.0 valtano/5.2 kotlin/1.9", info.describe());
    }
}
