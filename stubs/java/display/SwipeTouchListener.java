// Stands in for Firebase In-App Messaging's swipe-to-dismiss listener: a horizontal swipe past
// half the view's width runs the dismiss task.
package display;

import android.view.MotionEvent;
import android.view.View;

import analytics.ListenerTask;

public class SwipeTouchListener implements View.OnTouchListener {
    public final View view;
    public final ListenerTask dismiss;
    public float downX;
    public float downY;

    public SwipeTouchListener(View view, ListenerTask dismiss) {
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getRawX() - downX) > view.getWidth() / 2f) {
            dismiss.run();
            return true;
        }
        return false;
    }
}
