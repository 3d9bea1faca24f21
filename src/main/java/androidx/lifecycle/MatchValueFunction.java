package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

import kotlin.text.MatchResult;

/**
 * The app's lambdas that the shrinker parked here. INSTANCE: a regex match to the text it matched (the
 * favourite ids).
 */
public final class MatchValueFunction implements Function1 {
    public static final MatchValueFunction INSTANCE = new MatchValueFunction();

    @Override
    public Object invoke(Object match) {
        // Each argument must be a kotlin.text.MatchResult, or the cast throws ClassCastException.
        return ((MatchResult) match).getValue();
    }
}
