package collections;

import kotlin.collections.CollectionsKt;

/** Stand-in for renamed Kotlin collection helpers; hands on to kotlin-stdlib. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else 10 (the default capacity Kotlin uses). */
    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
