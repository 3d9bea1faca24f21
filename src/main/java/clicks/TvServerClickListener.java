package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.movie.MovieInfo;

import com.valtano.R;
import com.valtano.activities.tv.TvViewMovieActivity;
import com.valtano.player.PlayerActivity;

import ixroTra.ServerWatchDown;

/**
 * A TV movie page's server button: plays the link that the button carries as its tag, when the
 * user's access allows it, for the position that the player returns.
 */
public final class TvServerClickListener implements View.OnClickListener {
    public final TvViewMovieActivity activity;
    public final MovieInfo movie;

    public TvServerClickListener(TvViewMovieActivity activity, MovieInfo movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        // Every server button must carry its ServerWatchDown as its tag. A null tag fails at
        // getAccess.
        ServerWatchDown server = (ServerWatchDown) view.getTag();
        // As on the mobile page, only access level 2 may play; any other tells the user why.
        if (server.getAccess() != 2) {
            Toast.makeText(activity, R.string.no_access, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.setDataAndType(Uri.parse(server.getUrl()), "video/*");
        intent.putExtra("title", movie.slug);
        intent.putExtra("movie_id", movie.imdbId);
        // When signed out the token extra is null.
        intent.putExtra("token", activity.getSharedPreferences("data", 0).getString("token", null));
        // Positions are stored in seconds and the player takes milliseconds, so 95 becomes 95000.
        // A movie with no stored position starts at 0.
        intent.putExtra("position", activity.getSharedPreferences("watch_position", 0).getInt(movie.imdbId, 0) * 1000);
        intent.putExtra("return_result", true);
        // Launching through playerLauncher rather than startActivity brings the player's result
        // back to this page.
        activity.playerLauncher.launch(intent);
    }
}
