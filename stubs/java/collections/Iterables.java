package collections;

import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's joinToString with its defaults mask; hands on to kotlin-stdlib. */
public final class Iterables {
    private Iterables() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        // Transform and defaults are ignored, unlike Kotlin.
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", null);
    }
}
