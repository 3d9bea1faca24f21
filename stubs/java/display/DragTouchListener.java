// Stands in for Firebase In-App Messaging's listener for narrow messages: the window follows the
// finger, and a swipe past half the width dismisses it.
package display;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import analytics.ListenerTask;
import ui.InAppMessageDisplay;

public class DragTouchListener extends SwipeTouchListener {
    private final WindowManager.LayoutParams params;
    private final WindowManager windowManager;
    private final InAppMessageDisplay display;
    private int startX;

    public DragTouchListener(View view, ListenerTask dismiss, WindowManager.LayoutParams params,
                             WindowManager windowManager, InAppMessageDisplay display) {
        super(view, dismiss);
        this.params = params;
        this.windowManager = windowManager;
        this.display = display;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = params.x;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            params.x = startX + (int) (event.getRawX() - downX);
            windowManager.updateViewLayout(display.getView(), params);
        }
        return super.onTouch(v, event);
    }
}
