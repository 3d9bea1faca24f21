// Stands in for Firebase In-App Messaging's window manager: the message on screen, and the
// activity's window insets.
package display;

import android.app.Activity;
import android.graphics.Rect;

import ui.InAppMessageDisplay;

public class DisplayUtils {
    public InAppMessageDisplay currentDisplay;

    public static Rect getWindowInsets(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int width = activity.getWindow().getDecorView().getWidth();
        int height = activity.getWindow().getDecorView().getHeight();
        return new Rect(frame.left, frame.top, Math.max(0, width - frame.right), Math.max(0, height - frame.bottom));
    }
}
