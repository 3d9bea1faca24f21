package app.clicks;

import android.widget.Toast;

import com.valtano.activities.mobile.ViewMovieActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of three UI actions on the activity, picked by kind: 0 records the root view
 * size, 1 turns the loading state on, and any other value shows the no-connection toast.
 */
public final class MovieViewTask implements Runnable {

    public final int kind;
    public final ViewMovieActivity activity;

    public MovieViewTask(ViewMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:  // remember the measured size of the root view
                ViewMovieActivity this_activity=this.activity;
                Intrinsics.checkNotNullParameter(this_activity, "this$0");
                // The measured size is zero until the view has been through a layout pass, so this
                // has to run after layout.
                this_activity.bitmapWidth = this_activity.getWindow().getDecorView().getRootView().getMeasuredWidth();
                this_activity.bitmapHeight = this_activity.getWindow().getDecorView().getRootView().getMeasuredHeight();
                break;

            case 1:
                ViewMovieActivity this_activity2=this.activity;
                Intrinsics.checkNotNullParameter(this_activity2, "this$0");
                this_activity2.setLoadingState(true);
                break;

            default:   // no internet connection message
                ViewMovieActivity this_activity3=this.activity;
                Intrinsics.checkNotNullParameter(this_activity3, "this$0");
                // The toast uses the base context and is shown for the long duration.
                Toast.makeText(this_activity3.getBaseContext(), "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG).show();
        }
    }
}
