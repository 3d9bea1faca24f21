package o8;

import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.ScrollView;

/**
 * The header effect of the movie and series pages: as the page scrolls, the header z moves up at
 * half the speed and fades out over the first w dp, through the interpolator A. a() starts it.
 */
public final class c_2 {
    public final ScrollView scrollView;
    public View z;
    public int w;
    public TimeInterpolator A;

    public c_2(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void a() {
        float distance = w * scrollView.getResources().getDisplayMetrics().density;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = scrollView.getScrollY();
            z.setTranslationY(scrollY / 2f);
            z.setAlpha(1f - A.getInterpolation(Math.min(1f, scrollY / distance)));
        });
    }
}
