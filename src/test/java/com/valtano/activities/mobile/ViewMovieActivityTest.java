/*
 * Robolectric tests of the mobile movie details screen. Each test stores a membership and,
 * optionally, a login in the "data" preferences, then builds the screen from an intent carrying an
 * encoded movie and waits for its loads before checking views. The helpers must run in this order:
 * user() before open(), so the values are stored before the activity starts, and open() settles
 * for 3.5 s so the details, announcement and related list are filled before any assertion. The
 * last test starts from the launch screen instead and checks which screen it hands off to.
 */
package com.valtano.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.R;
import com.valtano.activities.OpenActivity;
import com.valtano.views.TopSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.movie.MovieClassEncoder;
import app.movie.MovieInfo;
import app.movie.ServerConfig;
import auth.AuthApi;
import start.Screens;
import unnamed.LogsAPI;

@RunWith(RobolectricTestRunner.class)
public class ViewMovieActivityTest {
    /** The details screen of a movie as the home grid passes it (no details yet), after its loads ran. */
    static ViewMovieActivity open(int postId) throws Exception {
        // The screen gets only what MovieClassEncoder builds from a post id, carried in the
        // "movieClass" extra, so everything else on it has to be fetched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewMovieActivity.class)
                .putExtra("movieClass", MovieClassEncoder.byPostId(postId));
        // setup() takes the activity through create, start and resume, so its loads have already
        // begun when the wait starts.
        ViewMovieActivity activity = Robolectric.buildActivity(ViewMovieActivity.class, intent).setup().get();
        // Without this wait, assertions would run against views that the background loads have not
        // filled yet.
        Screens.settle(3500);
        return activity;
    }

    /**
     * Reads the shown text of the TextView with that id under root. A missing id or a view of
     * another type fails with an exception rather than an assertion.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With a null login, token and cookie are put as null, which SharedPreferences treats as
     * removing those keys. commit() writes synchronously, so the values are in place before the
     * next activity is built.
     */
    static void user(String membership, LogsAPI.AuthJson login) {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("membership", membership)
                .putString("token", login == null ? null : login.getToken())
                .putString("cookie", login == null ? null : login.getCookie()).commit();
    }

    /**
     * Native graphics on a fixed 360 by 640 dp xhdpi screen let the screenshot at the end render
     * real pixels at a known size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void openingAMovieShowsItsDetailsAnnouncementAndRelatedMovies() throws Exception {
        user("free", null);
        ViewMovieActivity activity = open(5101);
        assertEquals("The Last Harbor", text(activity.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("دراما، مغامرة", text(activity.getWindow().getDecorView(), R.id.txt_categories));
        assertEquals("118د", text(activity.getWindow().getDecorView(), R.id.txt_duration));
        assertEquals("بحار عجوز يعود إلى مرفئه الأخير ليواجه ماضيه.", text(activity.getWindow().getDecorView(), R.id.txt_description));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_boxoffice).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_trailler).getVisibility());
        assertTrue(activity.playButton.isEnabled());
        TextView announcement = activity.findViewById(R.id.txt_announcement);
        assertEquals(View.VISIBLE, announcement.getVisibility());
        // Collects every link span across the whole announcement; only the first one's target is
        // checked.
        URLSpan[] links = ((Spanned) announcement.getText()).getSpans(0, announcement.length(), URLSpan.class);
        assertEquals("https://www.moviesite.example/premium", links[0].getURL());
        // The related movies are counted through the list's adapter, so the count does not depend
        // on how many rows fit on screen.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycle_related_movies)).getAdapter().getItemCount());
        // A free user has no favourites button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_fav).getVisibility());
        // Writes a rendering of the window under target/screens, which relies on the native
        // graphics mode set on this test.
        Screens.png(activity, new java.io.File("target/screens/ViewMovieActivity.png"));
    }

    @Test
    public void movieForTheUsersMembershipShowsTheNoAccessSheetAndDisablesPlay() throws Exception {
        user("free", null);
        // For a free user, movie 5103 leaves both play and download disabled.
        ViewMovieActivity activity = open(5103);
        assertFalse(activity.playButton.isEnabled());
        assertFalse(activity.downloadButton.isEnabled());
        // The no-access sheet must be expanded and not hideable, so the user can't swipe it away.
        TopSheetBehavior sheet = TopSheetBehavior.from(activity.findViewById(R.id.daig_no_access));
        assertEquals(TopSheetBehavior.STATE_EXPANDED, sheet.state);
        assertFalse(sheet.hideable);
    }

    @Test
    public void favouriteToggleSavesAndReadsBack() throws Exception {
        // A real login through the auth API supplies the token and cookie, and the premium
        // membership stored with them makes the favourites button appear.
        LogsAPI.AuthJson sara = AuthApi.login("sara@valtano.example", "sara-pass", "android", "fav-test");
        user("premium", sara);
        ViewMovieActivity activity = open(5101);
        View fav = activity.findViewById(R.id.btn_fav);
        assertEquals(View.VISIBLE, fav.getVisibility());
        assertFalse(fav.isSelected());
        // The selected state flips at once on click. The server request completes later, hence the
        // settle before reading the server's list.
        fav.performClick();
        assertTrue(fav.isSelected());
        Screens.settle(2500);
        // The server lists the movie under id "101", not under the post id 5101 that opened the
        // screen.
        assertTrue(ServerConfig.client.fetchFavoriteIds(sara.getCookie()).contains("101"));
        fav.performClick();
        Screens.settle(2500);
        // A second click removes it again, leaving the account's two earlier favourites in their
        // stored order.
        assertEquals("[12, 7]", ServerConfig.client.fetchFavoriteIds(sara.getCookie()).toString());
    }

    @Test
    public void launchWithNotificationDataOpensThatMovie() throws Exception {
        // The "data" extra carries a post id as text, in the form a notification hands it over.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), OpenActivity.class).putExtra("data", "5104");
        OpenActivity splash = Robolectric.buildActivity(OpenActivity.class, launch).setup().get();
        // Blocks for up to 10 s until the launch screen starts another activity, and returns that
        // activity's intent.
        Intent next = Screens.awaitStarted(10000);
        Screens.settle(200);
        assertTrue(splash.isFinishing());
        assertEquals(ViewMovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Paper Boats", ((MovieInfo) next.getSerializableExtra("movieClass")).slug);
    }
}
