package app.movies.tv;

import android.widget.Toast;

import com.valtano.activities.tv.TV_MainActivity;

/**
 * How the TV home's load went: 0 loaded (the rows are built), 1 no host resolved, 2 the secure
 * connection failed, 3 any other failure.
 */
public final class HomeLoadResult implements Runnable {
    public final TV_MainActivity activity;
    public final int result;

    public HomeLoadResult(TV_MainActivity activity, int result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // Any code other than 0, 1 and 2, including a new one, gets the generic error message.
        switch (result) {
            case 0:
                // Only success builds the rows. Every failure leaves the home as it is and just
                // shows a long toast.
                activity.showHome();
                break;
            case 1:
                Toast.makeText(activity.getBaseContext(), "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity.getBaseContext(), "يرجى تحديث التاريخ على جهازك!", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(activity.getBaseContext(), "حدث خطأ، حاول مرة أخرى", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
