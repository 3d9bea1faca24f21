package updates;

import android.widget.Button;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Ref;

/** Shows the update download's progress: the bar out of the full length, the percent on the button. */
public final class ProgressUpdateTask implements Runnable {
    public final Ref.LongRef counter;
    public final long length;
    public final Button button;
    public final ProgressBar progressBar;

    public ProgressUpdateTask(Ref.LongRef counter, long length, Button button, ProgressBar progressBar) {
        this.counter = counter;
        this.length = length;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        long done = counter.element;
        progressBar.setMax(1000);
        // The bar runs in 1000 steps, a tenth of a percent each; Math.max(1, length) keeps a zero
        // length from dividing by zero.
        progressBar.setProgress((int) (done * 1000 / Math.max(1, length)));
        // Integer division truncates, so 999 of 1000 shows 99%.
        button.setText((done * 100 / Math.max(1, length)) + "%");
    }
}
