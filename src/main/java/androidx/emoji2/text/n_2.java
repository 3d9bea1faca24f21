package androidx.emoji2.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.valtano.activities.OpenActivity;
import com.valtano.activities.TV_OR_Mobile_Activity;
import com.valtano.activities.UpdateActivity;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * App tasks that run on an executor or are posted to a view; the last constructor argument picks
 * the task.
 * <ul>
 *   <li>13: the start-up check: asks the backend for the current version code and opens the update
 *   screen when it is newer than the given one, else the TV-or-mobile choice.</li>
 * </ul>
 */
public final class n_2 implements Runnable {
    public static final String VERSION_URL = "https://www.streamsite.example/api/version.php";

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public n_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                Ref.IntRef code = (Ref.IntRef) first;
                OpenActivity activity = (OpenActivity) second;
                Handler handler = (Handler) third;
                int latest = code.element;
                try {
                    String body = Jsoup.connect(VERSION_URL).ignoreContentType(true).execute().body();
                    latest = new JSONObject(body).getInt("version_code");
                } catch (Exception e) {
                    // Without an answer the app goes on with the version it has.
                }
                Intent intent;
                if (latest > code.element) {
                    intent = new Intent(activity, UpdateActivity.class);
                    intent.putExtra("new_ver_id", latest);
                } else {
                    intent = new Intent(activity, TV_OR_Mobile_Activity.class);
                }
                handler.post(() -> {
                    if (activity.isStarted) {
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
