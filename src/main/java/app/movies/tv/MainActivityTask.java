package app.movies.tv;

import android.widget.Toast;

import com.valtano.activities.tv.TV_MainActivity;

/**
 * The TV home's tasks on its UI thread; the kind picks the task. 5 and 7: a load (a movie's
 * details, a search) failed for want of a network: says so.
 */
public final class MainActivityTask implements Runnable {
    public final TV_MainActivity activity;
    public final int kind;

    public MainActivityTask(TV_MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds 5 and 7 share the no-network message. Every other kind falls through to nothing,
        // so a new kind needs its own case here.
        switch (kind) {
            case 5:
            case 7:
                Toast.makeText(activity.getBaseContext(), "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
