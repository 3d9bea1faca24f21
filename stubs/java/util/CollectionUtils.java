package util;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Stand-in for Kotlin's renamed listOf; hands on to kotlin-stdlib. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * An empty array gives a list over that array here, unlike Kotlin's listOf, which gives its
     * shared empty list.
     */
    public static List listOf(Object[] items) {
        return ArraysKt.asList(items);
    }
}
