/*
 * Reports which search result was picked. It reads the stored token, the current text of the
 * activity's search view and the imdbId of the item at index, then passes them with the device id
 * to AuthApi.reportSearchSelection. Both kind branches run the same steps.
 */
package app.clicks;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtano.activities.mobile.MainActivity;

import auth.AuthApi;
import app.movie.MovieInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Runnable that reports the current search query together with the
 * selected result. Every kind value does the same work.
 */
public final class SearchHistoryRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * Position in activity.items. It is read when run executes, not at construction, so it picks
     * whatever item sits there at that moment.
     */
    public final int index;

    public SearchHistoryRunnable(MainActivity activity, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // Both branches are identical; any kind reports the same selection.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sp = activity.prefs;
                Intrinsics.checkNotNull(sp);
                // A missing token is sent as null rather than stopping the report.
                String token = sp.getString("token", null);
                String query = activity.searchView.getQuery().toString();
                // The item is cast to MovieInfo. A null imdbId stops the run at the check below,
                // before anything is reported.
                String id = ((MovieInfo) activity.items.get(index)).imdbId;
                Intrinsics.checkNotNull(id);
                Context ctx = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
                AuthApi.reportSearchSelection(token, query, id, AuthApi.getDeviceId(ctx));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sp = activity.prefs;
                Intrinsics.checkNotNull(sp);
                String token = sp.getString("token", null);
                String query = activity.searchView.getQuery().toString();
                String id = ((MovieInfo) activity.items.get(index)).imdbId;
                Intrinsics.checkNotNull(id);
                Context ctx = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
                AuthApi.reportSearchSelection(token, query, id, AuthApi.getDeviceId(ctx));
                break;
            }
        }
    }
}
