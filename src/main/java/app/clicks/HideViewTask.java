package app.clicks;

import android.view.View;
import android.widget.TextView;

import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.tv.TV_MainActivity;

/**
 * Hides the given text view; both branches do the same thing.
 */
public final class HideViewTask implements Runnable {

    public final int switching_field;
    public final TextView view;

    public HideViewTask(TextView view, int switching_field) {
        this.switching_field = switching_field;
        this.view = view;
    }
    @Override
    public final void run() {
        switch (switching_field){
            case 0:
                int defaultSpanCount = MainActivity.adDuration;
                view.setVisibility(View.GONE);
                break;

            default:
                int adDuration = TV_MainActivity.adDuration;
                view.setVisibility(View.GONE);
        }
    }
}
