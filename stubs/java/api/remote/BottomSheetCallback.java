// Stands in for Play services' telemetry logging call holder (renamed into this package): the
// state whose request is sent. It also stands in for Material BottomSheetBehavior's
// StateSettlingTracker (private): the sheet and its view, the state it settles to, its posted flag,
// and the step that settles again.
package api.remote;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class BottomSheetCallback {
    public final Object overlay;
    public Object sheet;
    public View view;
    public int targetState;
    public boolean pending;

    public BottomSheetCallback(Object overlay) {
        this.overlay = overlay;
    }

    /** Posts the next settling step toward state, once at a time. */
    public void settle(int state) {
        // Material returns early when the view is gone; this stub posts without that check.
        targetState = state;
        if (!pending) {
            pending = true;
            ViewCompat.postOnAnimation(view, new androidx.activity.SharedTask(this, 25));
        }
    }
}
