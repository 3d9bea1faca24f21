package v4;

import android.view.View;

/** Stand-in for a shrinker-renamed view helper: shows a view for a while, then hides it again. */
public final class ViewHints {
    private ViewHints() {
    }

    public static void showHint(View view, String text, long durationMillis) {
        view.setVisibility(View.VISIBLE);
        view.setContentDescription(text);
        view.postDelayed(() -> view.setVisibility(View.GONE), durationMillis);
    }
}
