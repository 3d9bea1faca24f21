package app.clicks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A Runnable that shows a TextView, schedules it to be handled again after
 * ten seconds, and hides a ProgressBar.
 *
 * The first parameter is the view to show (TextView),
 * the second parameter is the view to hide (ProgressBar).
 * The kind constant selects the variant of the delayed task:
 * <ul>
 *   <li>0 = first variant</li>
 *   <li>any other value = second variant</li>
 * </ul>
 */
public final class ProgressVisibilityRunnable implements Runnable {
    public final int kind;
    public final TextView textView;
    public final ProgressBar progressBar;

    public ProgressVisibilityRunnable(TextView textView, ProgressBar progressBar, int kind) {
        this.kind = kind;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // Both branches show and hide the same views; the kind is only passed to the delayed task.
        switch (kind) {
            case 0:
                textView.setVisibility(View.VISIBLE);
                // The text is handled again ten seconds later even if it was hidden meanwhile.
                textView.postDelayed(new HideViewTask(textView, 0), 10000L);
                progressBar.setVisibility(View.GONE);
                break;
            default:
                textView.setVisibility(View.VISIBLE);
                textView.postDelayed(new HideViewTask(textView, 1), 10000L);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
