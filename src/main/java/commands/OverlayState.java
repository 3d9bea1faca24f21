package commands;

import android.app.Activity;
import android.view.View;

import com.valtano.player.PlayerActivity;

/**
 * The player's side of the double-tap overlay: shows the activity's fade view when the overlay
 * starts, and hides it once the overlay has faded it out (androidx.appcompat.widget.AnimationEndListener, kind 3).
 */
public final class OverlayState {
    public final Activity activity;

    public OverlayState(Activity activity) {
        this.activity = activity;
    }

    public void onAnimationStart() {
        // The activity must be a PlayerActivity, or the cast throws.
        View fadeView = ((PlayerActivity) activity).fadeView;
        // A running fade is stopped first, so it cannot lower the alpha that is set back to full
        // next.
        fadeView.animate().cancel();
        fadeView.setAlpha(1.0f);
        fadeView.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd() {
        ((PlayerActivity) activity).fadeView.setVisibility(View.GONE);
    }
}
