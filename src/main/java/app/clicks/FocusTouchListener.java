/*
 * Makes focus act like a touch: gaining focus sends the view a touch down and losing it sends a
 * touch up, both at point (100, 100).
 */
package app.clicks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns focus changes into synthetic touch down / up events.
 */
public final class FocusTouchListener implements View.OnFocusChangeListener {

    public FocusTouchListener() {
    }

    @Override
    public final void onFocusChange(View view, boolean gained) {
        if (gained) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 100, 100, 0.5f, 5, 0, 1, 1, 0, 0));
        } else {
            // Action 1 is ACTION_UP, against ACTION_DOWN (0) above.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, 1, 100, 100, 0.5f, 5, 0, 1, 1, 0, 0));
        }
    }
}
