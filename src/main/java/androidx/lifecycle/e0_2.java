package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

import text.M3uChannelEntry;

/**
 * The app's lambdas that the shrinker parked here. z: a regex match to the text it matched (the
 * favourite ids).
 */
public final class e0_2 implements Function1 {
    public static final e0_2 z = new e0_2();

    @Override
    public Object invoke(Object match) {
        return ((M3uChannelEntry) match).value;
    }
}
