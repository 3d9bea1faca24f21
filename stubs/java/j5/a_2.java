package j5;

import android.view.animation.DecelerateInterpolator;

/** Stand-in for a shrinker-renamed library interpolator: one that slows down towards the end. */
public final class a_2 extends DecelerateInterpolator {
}
