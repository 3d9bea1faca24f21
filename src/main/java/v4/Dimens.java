package v4;

import android.content.res.Resources;

/** Sizes in dp to pixels at the screen's density. */
public final class Dimens {
    private Dimens() {
    }

    public static int toPx(int dp) {
        // Uses the system density, not an activity's. At density 1.5, 3 dp gives 4.5, which rounds
        // to 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
