/*
 * Starts playback from one chosen server. play first logs a play_movie event with the movie id and
 * server tag. It then builds a PlayerActivity intent that carries the server URL as video data,
 * plus the title, resume position, token and device details, and launches it through the result
 * launcher. No state changes between calls, so play can run again for the same server.
 */
package app.clicks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.valtano.activities.mobile.ViewMovieActivity;
import com.valtano.player.PlayerActivity;

import analytics.EventLogger;
import auth.AuthApi;
import kotlin.jvm.internal.Intrinsics;
import ixroTra.ServerWatchDown;

/**
 * A callback that launches the player activity with the given server URL.
 * Logs analytics, builds the player intent with all necessary extras,
 * and starts the player through the result launcher.
 */
public final class ServerPlayCallback {
    public final ViewMovieActivity activity;
    public final ServerWatchDown server;
    public final SharedPreferences preferences;
    public final ActivityResultLauncher<Intent> resultLauncher;

    public ServerPlayCallback(ViewMovieActivity activity, ServerWatchDown server,
                       SharedPreferences preferences, ActivityResultLauncher<Intent> resultLauncher) {
        this.activity = activity;
        this.server = server;
        this.preferences = preferences;
        this.resultLauncher = resultLauncher;
    }

    public final void play(Object result) {
        // The argument must be null or a Void; any other object throws ClassCastException before
        // anything is logged.
        Void ignored = (Void) result;
        ViewMovieActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ServerWatchDown watchDown = this.server;
        Intrinsics.checkNotNullParameter(watchDown, "$server");
        ActivityResultLauncher<Intent> resultLauncher = this.resultLauncher;
        Intrinsics.checkNotNullParameter(resultLauncher, "$resultLauncher");
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("id", activity.movie.imdbId);
        analyticsBundle.putString("server", watchDown.getTag());
        EventLogger.getInstance().logEvent(analyticsBundle, "play_movie");
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.setDataAndType(Uri.parse(watchDown.getUrl()), "video/*");
        intent.putExtra("secure_uri", true);
        intent.putExtra("title", activity.movie.slug);
        // Positions are stored per imdbId in the watch_position preferences and multiplied by
        // 1000, so a stored 90 becomes 90000. An unseen movie starts at 0, and a stored value
        // above 2147483 overflows int.
        intent.putExtra("position", activity.getSharedPreferences("watch_position", 0).getInt(activity.movie.imdbId, 0) * 1000);
        intent.putExtra("return_result", true);
        // A missing token is sent as a null extra.
        intent.putExtra("token", preferences.getString("token", null));
        intent.putExtra("movie_id", activity.movie.imdbId);
        intent.putExtra("device_type", "android");
        intent.putExtra("device_id", AuthApi.getDeviceId(activity));
        intent.putExtra("server_tag", watchDown.getTag());
        resultLauncher.launch(intent);
    }
}
