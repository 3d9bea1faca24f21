// Stands in for Material BottomSheetBehavior's StateSettlingTracker (private): the sheet and its
// view, the state it settles to, its posted flag, and the step that settles again.
package api.remote;

import android.view.View;

import androidx.core.view.ViewCompat;

public class BottomSheetCallback {
    public Object sheet;
    public View view;
    public int targetState;
    public boolean pending;

    /** Posts the next settling step toward state, once at a time. */
    public void settle(int state) {
        targetState = state;
        if (!pending) {
            pending = true;
            ViewCompat.postOnAnimation(view, new androidx.activity.e_2(this, 25));
        }
    }
}
