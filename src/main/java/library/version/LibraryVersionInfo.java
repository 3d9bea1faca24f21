/*
 * Builds a space-separated `name/version` description. The part from the constructor's set is
 * fixed when the object is created, and `describe` appends whatever the source's live set holds at
 * the time of each call.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {

    public final String description;
    /**
     * Must wrap a `Set` of `LibraryVersion`, because `describe` goes through `getSetView`.
     */
    public final ComponentWrapper source;

    public LibraryVersionInfo(Set<LibraryVersion> libraryVersions, ComponentWrapper source) {
        this.description = format(libraryVersions);
        this.source = source;
    }

    public static String format(Set<LibraryVersion> libraryVersions) {
        final StringBuilder descriptionBuilder = new StringBuilder();
        // The order follows the set's iteration order. For example, a set holding (a, 1) and (b,
        // 2) may give "a/1 b/2", and an empty set gives "".
        for (Iterator<LibraryVersion> iter = libraryVersions.iterator(); iter.hasNext(); ) {
            LibraryVersion libraryVersion = iter.next();
            descriptionBuilder.append(libraryVersion.libraryName);
            descriptionBuilder.append('/');
            descriptionBuilder.append(libraryVersion.version);
            // The separator goes only between entries, so the output has no trailing space.
            if (iter.hasNext()) {
                descriptionBuilder.append(' ');
            }
        }
        return descriptionBuilder.toString();
    }

    public final String describe() {
        Set<LibraryVersion> set = this.source.getSetView();
        // The source's set is read on each call, so versions added to it after construction still
        // appear; an empty set returns the fixed description alone.
        return set.isEmpty() ? this.description : this.description + ' ' + format(this.source.getSetView());
    }
}
