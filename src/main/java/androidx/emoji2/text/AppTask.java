package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActivityTask;
import app.clicks.DialogActionClickListener;
import app.movie.MovieClassEncoder;
import app.movie.MovieInfo;
import app.movie.ServerConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.BlurHelper;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.mobile.SeriesMainActivity;
import com.valtano.activities.mobile.ViewMovieActivity;
import com.valtano.activities.mobile.ViewSerieActivity;

import ixroTra.Serie;

import java.util.List;

import movie.ui.MovieAdapter;
import movie.ui.SerieAdapter;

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
 *   <li>19: the home grid's next page (of the latest movies, or of the chosen category), or the
 *   user's favourites while the favourites button (second) is selected.</li>
 *   <li>20: the series grid gets its adapter; the spinner hides.</li>
 *   <li>21: opens the series that a shared link names.</li>
 *   <li>22: the favourite button shows, selected when the movie is among the ids.</li>
 *   <li>23: the related movies row gets its adapter.</li>
 *   <li>25: the links dialog gets the blurred screen as its background.</li>
 *   <li>26: the series page's banner loads the ads list's image and link.</li>
 * </ul>
 */
public final class AppTask implements Runnable {
    public static final String VERSION_URL = "https://www.streamsite.example/api/version.php";

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AppTask(Object first, Object second, Object third, int kind) {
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
                // latest starts as the installed code, so a failed or unparsable reply compares
                // equal and goes on to the choice screen.
                int latest = code.element;
                try {
                    // This is a blocking network call, so this task must run off the main thread.
                    // That is why the next screen is started through the handler.
                    String body = Jsoup.connect(VERSION_URL).ignoreContentType(true).execute().body();
                    latest = new JSONObject(body).getInt("version_code");
                } catch (Exception e) {
                    // Without an answer the app goes on with the version it has.
                }
                Intent intent;
                // Only a strictly greater code opens the update screen. Installed 12 with server
                // 13 sends new_ver_id 13, while a server code of 12 or 11 goes on.
                if (latest > code.element) {
                    intent = new Intent(activity, UpdateActivity.class);
                    intent.putExtra("new_ver_id", latest);
                } else {
                    intent = new Intent(activity, TV_OR_Mobile_Activity.class);
                }
                handler.post(() -> {
                    // If the splash is no longer started when the reply arrives, no screen opens
                    // and the splash is not finished.
                    if (activity.isStarted) {
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
                break;
            }
            case 19: {
                MainActivity activity = (MainActivity) first;
                boolean favorites = ((View) second).isSelected();
                Handler handler = (Handler) third;
                try {
                    List<MovieInfo> page;
                    if (favorites) {
                        // The favourites tab shows all of the user's favourites at once.
                        page = MovieClassEncoder.favorites(ServerConfig.client.fetchFavoriteIds(activity.prefs.getString("cookie", "")));
                    } else {
                        // The latest list passes a null category; otherwise the chosen category's
                        // id is used.
                        String category = activity.showingLatest ? null : activity.categories.get(activity.categoryIndex).getId();
                        // Pages hold up to 20 movies, starting from the activity's nextPage.
                        page = MovieClassEncoder.page(category, activity.nextPage, 20);
                    }
                    // The shared item list is changed only on the handler's thread, after the
                    // fetch has finished.
                    handler.post(() -> {
                        activity.items.addAll(page);
                        // An empty page ends paging. Favourites arrive in one go, so they never
                        // page further.
                        activity.hasMorePages = !page.isEmpty() && !favorites;
                        new ActivityTask(activity, favorites ? 0 : 6).run();
                    });
                } catch (Exception e) {
                    // On any failure both activity tasks are posted, in this order.
                    handler.post(new ActivityTask(activity, 7));
                    handler.post(new ActivityTask(activity, 8));
                }
                break;
            }
            case 20: {
                ((GridView) first).setAdapter(new SerieAdapter((List<Serie>) ((Ref.ObjectRef) second).element));
                ((View) third).setVisibility(View.GONE);
                break;
            }
            case 21: {
                SeriesMainActivity activity = (SeriesMainActivity) third;
                List<Serie> series = (List<Serie>) ((Ref.ObjectRef) first).element;
                // A null list is treated as empty, so nothing opens.
                for (Serie serie : series == null ? java.util.Collections.<Serie>emptyList() : series) {
                    // The id is compared as the string form of second, so a numeric or string id
                    // both match. The first match opens and the loop stops.
                    if (String.valueOf(second).equals(serie.getId())) {
                        activity.startActivity(new Intent(activity, ViewSerieActivity.class).putExtra("serieClass", serie));
                        break;
                    }
                }
                break;
            }
            case 22: {
                ViewMovieActivity activity = (ViewMovieActivity) second;
                View button = (View) third;
                List ids = (List) ((Ref.ObjectRef) first).element;
                String membership = activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("membership", "free");
                // Membership "free" in any letter case hides the button, and so does a missing
                // value, which defaults to "free".
                button.setVisibility("free".equalsIgnoreCase(membership) ? View.GONE : View.VISIBLE);
                // The selection is set even while the button is hidden, so it is already correct
                // if the button later shows.
                button.setSelected(ids.contains(activity.movie.id));
                break;
            }
            case 23: {
                List<MovieInfo> related = (List<MovieInfo>) first;
                ViewMovieActivity activity = (ViewMovieActivity) second;
                RecyclerView row = (RecyclerView) third;
                MovieAdapter adapter = new MovieAdapter(related, activity);
                adapter.onItemClickListener = view -> {
                    // The tag is set at click time, so it holds the view's current adapter
                    // position rather than the one at bind time.
                    view.setTag(row.getChildAdapterPosition(view));
                    new DialogActionClickListener(related, 1, activity).onClick(view);
                };
                row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                row.setAdapter(adapter);
                break;
            }
            case 25: {
                // The third argument is the screen bitmap; its blurred copy becomes the dialog's
                // background.
                View links = (View) first;
                links.setBackground(new BitmapDrawable(links.getResources(), BlurHelper.blur((Bitmap) third)));
                break;
            }
            case 26: {
                Handler handler = (Handler) first;
                ImageView banner = (ImageView) second;
                ViewSerieActivity activity = (ViewSerieActivity) third;
                try {
                    // This is a network call off the main thread; the banner view is touched only
                    // inside the posted lambda.
                    List<String> ad = ServerConfig.client.fetchAdsList(2);
                    // An ads list without its link line shows no banner.
                    if (ad.size() > 1) handler.post(() -> {
                        // Entry 0 is the image loaded into the banner; entry 1 is the link kept in
                        // its tag.
                        Glide.with(activity.getApplicationContext()).load(ad.get(0)).into(banner);
                        banner.setTag(ad.get(1));
                    });
                } catch (Exception e) {
                    // Without the ads list the banner stays empty.
                }
                break;
            }
            default:
                break;
        }
    }
}
