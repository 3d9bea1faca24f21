package app.clicks;

import android.view.View;

import com.valtano.activities.mobile.MainActivity;

/** The episode countdown: the seconds left, the overlay that shows them, and its anchor view x. */
public final class CountdownHandler {
    public final View x;
    public int remainingSeconds = MainActivity.countdownSeconds;
    public View overlayView;

    public CountdownHandler(View x) {
        this.x = x;
    }
}
