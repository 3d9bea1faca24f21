// Stands in for Firebase In-App Messaging's dismiss callbacks (kind 13: take the message off the
// window and forget it as the current one).
package analytics;

import android.content.Context;
import android.view.WindowManager;

import display.DisplayUtils;
import ui.InAppMessageDisplay;

public class ListenerTask implements Runnable {
    private final DisplayUtils displayUtils;
    private final int kind;
    private final InAppMessageDisplay display;

    public ListenerTask(DisplayUtils displayUtils, int kind, InAppMessageDisplay display) {
        this.displayUtils = displayUtils;
        this.kind = kind;
        this.display = display;
    }

    @Override
    public void run() {
        if (kind == 13 && display.getView().isAttachedToWindow()) {
            ((WindowManager) display.getView().getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(display.getView());
            if (displayUtils.currentDisplay == display) {
                displayUtils.currentDisplay = null;
            }
        }
    }
}
