package androidx.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The app's small tasks that the shrinker parked here; the last constructor argument picks the
 * task.
 * <ul>
 *   <li>15: shows the dialog (the actor's movies sheet).</li>
 *   <li>16, 21: enables the server button once its link is resolved.</li>
 * </ul>
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Unmatched kinds do nothing. Kind 15 expects a Dialog and kinds 16 and 21 a View; any
        // other target throws ClassCastException.
        switch (kind) {
            case 15:
                ((Dialog) target).show();
                break;
            // The button is only enabled here; nothing in this class disables it again.
            case 16:
            case 21:
                ((View) target).setEnabled(true);
                break;
            default:
                break;
        }
    }
}
