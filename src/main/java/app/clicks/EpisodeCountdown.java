package app.clicks;

import android.view.View;

import com.valtano.activities.mobile.MainActivity;

/** The episode countdown: the seconds left, the overlay that shows them, and the episode's button. */
public final class EpisodeCountdown {
    public final View button;
    /**
     * This reads MainActivity.countdownSeconds once per construction, so later changes to it leave
     * existing countdowns as they are.
     */
    public int remainingSeconds = MainActivity.countdownSeconds;
    public View overlayView;

    public EpisodeCountdown(View button) {
        this.button = button;
    }
}
