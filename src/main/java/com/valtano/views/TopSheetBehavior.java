package com.valtano.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A sheet that shows from the top of the screen: state 3 shows it, state 5 hides it unless it is
 * not hideable.
 */
public class TopSheetBehavior extends CoordinatorLayout.Behavior<View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public View view;
    public int state = STATE_HIDDEN;
    public boolean hideable = true;

    public TopSheetBehavior() {
    }

    /** The behavior that a layout names in app:layout_behavior. */
    public TopSheetBehavior(Context context, AttributeSet attrs) {
    }

    /** The behavior of the view, attached to it if it has none yet. */
    public static TopSheetBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof TopSheetBehavior) {
            TopSheetBehavior behavior = (TopSheetBehavior) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            // A behavior from XML has no view yet; it is bound here once and starts hidden, and
            // later calls return it unchanged.
            if (behavior.view == null) {
                behavior.view = view;
                behavior.setState(STATE_HIDDEN);
            }
            return behavior;
        }
        TopSheetBehavior behavior = new TopSheetBehavior();
        // Outside a CoordinatorLayout the new behavior is not attached, so each call on such a
        // view returns a fresh one.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
        }
        behavior.view = view;
        behavior.setState(STATE_HIDDEN);
        return behavior;
    }

    public void setState(int state) {
        // With hideable off, a hide request is dropped, leaving state and visibility as they were.
        if (state == STATE_HIDDEN && !hideable) {
            return;
        }
        this.state = state;
        // Any state other than hidden shows the view; view must be set first, as from() does.
        view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
