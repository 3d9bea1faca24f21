/*
 * Hides the given text view by setting it to GONE.
 */
package app.clicks;

import android.view.View;
import android.widget.TextView;

public final class HideViewTask implements Runnable {

    public final int kind;
    public final TextView view;

    public HideViewTask(TextView view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    @Override
    public final void run() {
        // Both branches do the same, so every kind value gives the same result.
        switch (kind){
            case 0:
                view.setVisibility(View.GONE);
                break;

            default:
                view.setVisibility(View.GONE);
        }
    }
}
