/*
 * Covers the movie page's actor row and its server sheet, using ViewMovieActivityTest's open, user
 * and text helpers; adsBeforePlaying switches the ad flags first. With ads on, tapping play shows
 * a countdown dialog before the sheet. With ads off, the sheet appears after a short settle. The
 * sheet groups buttons tagged with ServerWatchDown objects, which server() finds by tag string. A
 * server tap then starts PlayerActivity with position and ids, opens a view intent when
 * downloading, resolves a host page to its stream, or, for a locked server, expands the no-access
 * top sheet.
 */
package com.valtano.activities.mobile;

import static com.valtano.activities.mobile.ViewMovieActivityTest.open;
import static com.valtano.activities.mobile.ViewMovieActivityTest.text;
import static com.valtano.activities.mobile.ViewMovieActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.R;
import com.valtano.player.PlayerActivity;
import com.valtano.views.TopSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.movie.MovieInfo;
import ixroTra.ServerWatchDown;
import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class MovieServersTest {
    /**
     * Sets both ad flags in the "features" prefs to the same value and commits, so the activity
     * sees them when it opens.
     */
    private static void adsBeforePlaying(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences("features", Context.MODE_PRIVATE).edit()
                .putBoolean("ads_before_playing_movie", on).putBoolean("ads_inside_movie", on).commit();
    }

    /** The server button of a link's tag in the shown sheet. */
    private static Button server(View sheet, String tag) {
        List<View> all = new ArrayList<>();
        all.add(sheet);
        for (int i = 0; i < all.size(); i++) {
            View view = all.get(i);
            if (view instanceof Button && view.getTag() instanceof ServerWatchDown && tag.equals(((ServerWatchDown) view.getTag()).getTag())) {
                return (Button) view;
            }
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                all.add(((ViewGroup) view).getChildAt(c));
            }
        }
        throw new AssertionError(tag);
    }

    @Test
    public void actorRowFillsAndATapShowsThatActorsMovies() throws Exception {
        user("free", null);
        adsBeforePlaying(false);
        ViewMovieActivity activity = open(5101);
        RecyclerView actors = activity.findViewById(R.id.recycle_actors);
        // Movie 5101 has two actors. Tapping the first name opens a sheet that must show that
        // actor's name and movies, with its spinner gone.
        assertEquals(2, actors.getAdapter().getItemCount());
        actors.getChildAt(0).findViewById(R.id.txt_actor_name).performClick();
        Screens.settle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Nadia Karim", text(sheet.getWindow().getDecorView(), R.id.txt_actor_name));
        GridView grid = sheet.findViewById(R.id.grid_actor_movies);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, sheet.findViewById(R.id.proggres_movies_actor).getVisibility());
        // Opening the second movie from the actor sheet passes a MovieInfo with no links and no
        // actors, as built from the actor list.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        MovieInfo movie = (MovieInfo) next.getSerializableExtra("movieClass");
        assertEquals("Night Market", movie.slug);
        assertTrue(movie.links.isEmpty());
        assertEquals(0, movie.actors.length);
    }

    @Test
    public void waitCountsDownThenListsServersByGroupAndLockedOnesShowTheNoAccessSheet() throws Exception {
        user("free", null);
        adsBeforePlaying(true);
        // A 2-second ad duration gives the texts 2 and then 1 after one simulated second. Three
        // more seconds must close the countdown and show the server sheet.
        MainActivity.adDuration = 2;
        ViewMovieActivity activity = open(5101);
        activity.playButton.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("سيشتغل الفيلم بعد 2 ثواني", text(wait.getWindow().getDecorView(), R.id.txt_wait));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("سيشتغل الفيلم بعد 1 ثواني", text(wait.getWindow().getDecorView(), R.id.txt_wait));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(wait.isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        LinearLayout groups = sheet.findViewById(R.id.linearLayout1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(text(groups.getChildAt(i), R.id.txt_group_name));
        }
        // Group names are read from each child of the sheet's group layout, in display order.
        assertEquals(List.of("1080p", "720p", "VIP"), names);
        // A locked server must start nothing and expand the no-access sheet; 15 simulated seconds
        // later it must be hidden again.
        server(sheet.getWindow().getDecorView(), "vip").performClick();
        TopSheetBehavior noAccess = TopSheetBehavior.from(activity.findViewById(R.id.daig_no_access));
        assertEquals(TopSheetBehavior.STATE_EXPANDED, noAccess.state);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(TopSheetBehavior.STATE_HIDDEN, noAccess.state);
    }

    @Test
    public void hostPageLinkIsResolvedAndPlaysItsStream() throws Exception {
        user("free", null);
        adsBeforePlaying(false);
        ViewMovieActivity activity = open(5101);
        activity.playButton.performClick();
        Screens.settle(300);
        // Two rounds run: the second reopens the sheet with play, so the host button must resolve
        // again on a fresh sheet. The button stays disabled until then, and the poll allows up to
        // 250 × 20 ms, 5 seconds.
        for (int tap = 0; tap < 2; tap++) {
            if (tap == 1) {
                activity.playButton.performClick();
                Screens.settle(300);
            }
            Dialog sheet = ShadowDialog.getLatestDialog();
            Button uqload = server(sheet.getWindow().getDecorView(), "uq720");
            for (int i = 0; i < 250 && !uqload.isEnabled(); i++) {
                Screens.settle(20);
            }
            assertTrue(sheet.isShowing() && uqload.isShown() && uqload.isEnabled());
            uqload.performClick();
            assertEquals("https://media.example/stream/101.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void playLinkStartsThePlayerAndItsResultStoresThePosition() throws Exception {
        user("free", null);
        adsBeforePlaying(false);
        // A stored 90 seconds for tt0101 must reach the player as 90000 ms. The player result of
        // 1234000 ms must be stored back as 1234 seconds.
        RuntimeEnvironment.getApplication().getSharedPreferences("watch_position", Context.MODE_PRIVATE).edit()
                .putInt("tt0101", 90).commit();
        ViewMovieActivity activity = open(5101);
        activity.playButton.performClick();
        Screens.settle(300);
        server(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "v1080").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/stream/101-hd.mp4", play.getDataString());
        assertEquals(90000, play.getIntExtra("position", 0));
        assertEquals("tt0101", play.getStringExtra("movie_id"));
        assertEquals("v1080", play.getStringExtra("server_tag"));
        assertEquals("The Last Harbor", play.getStringExtra("title"));
        shadowOf(activity).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("position", 1234000));
        assertEquals(1234, activity.getSharedPreferences("watch_position", Context.MODE_PRIVATE).getInt("tt0101", 0));

        // The download button with the same server must open an ACTION_VIEW intent for the same
        // stream address instead of starting the player.
        activity.downloadButton.performClick();
        Screens.settle(300);
        server(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "v1080").performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://media.example/stream/101-hd.mp4", download.getDataString());
    }
}
