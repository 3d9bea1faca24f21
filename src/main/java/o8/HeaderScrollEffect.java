package o8;

import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.ScrollView;

/**
 * The header effect of the movie and series pages: as the page scrolls, the header moves up at
 * half the speed and fades out over the first fadeDistance dp, through the interpolator. start() starts it.
 */
public final class HeaderScrollEffect {
    public final ScrollView scrollView;
    public View header;
    public int fadeDistance;
    public TimeInterpolator interpolator;

    public HeaderScrollEffect(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void start() {
        // fadeDistance is in dp and read once here: 200 at density 2.0 gives 400 px, fully faded
        // at scrollY 400.
        float distance = fadeDistance * scrollView.getResources().getDisplayMetrics().density;
        // header and interpolator are read at each scroll, so both must be set before the first
        // one.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = scrollView.getScrollY();
            header.setTranslationY(scrollY / 2f);
            // Past the distance the ratio stays at 1, so the alpha stops changing.
            header.setAlpha(1f - interpolator.getInterpolation(Math.min(1f, scrollY / distance)));
        });
    }
}
