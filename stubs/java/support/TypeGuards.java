// Stands in for the shrinker's guard before a call on a type it removed: the receiver must not be
// null.
package support;

import java.util.Objects;

public final class TypeGuards {
    private TypeGuards() {
    }

    public static void requireType(Object value) {
        Objects.requireNonNull(value);
    }
}
