/*
 * Robolectric tests of the TV screens, driven as a remote would drive them. They cover the home
 * grid (rows, banner, slider, preview, search and paging), the account forms, and the movie page's
 * play buttons. Most tests build TV_MainActivity through home(), which waits until four rows exist
 * and each of them holds movies. Loads finish off the test thread, so every check polls through
 * until(). After each test the backend's files are cleared and the static
 * TV_MainActivity.rowPageSize goes back to 10, so a test that lowers the page size does not change
 * row counts in later tests.
 */
package com.valtano.activities.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.valtano.R;
import com.valtano.player.PlayerActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.movie.MovieInfo;
import app.movies.tv.SearchRunnable;
import app.movies.tv.SearchTextWatcher;
import backend.Backend;
import ixroTra.ServerWatchDown;
import movie.ui.MovieAdapter;
import start.Screens;

/**
 * Native graphics and a 960 by 540 dp landscape screen give real layout sizes, which the focus,
 * paging and screenshot checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-mdpi")
public class TvScreensTest {
    @Before
    public void remote() {
        // A TV is driven by its remote, not by touch: cards take the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /**
     * Runs after every test. Both values are shared statics and would otherwise carry over into
     * the next test.
     */
    @After
    public void reset() throws Exception {
        Backend.start().files.clear();
        TV_MainActivity.rowPageSize = 10;
    }

    /**
     * Polls the condition and settles 50 ms between checks, for at most 15 s of wall-clock time.
     * The condition is checked once more after the loop, so one that turns true on the last settle
     * still passes; otherwise the test fails with "timed out".
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static TV_MainActivity home() throws InterruptedException {
        TV_MainActivity tv = Robolectric.buildActivity(TV_MainActivity.class).setup().get();
        // The keys of tv.rows are the rows' movie lists. Requiring four rows and no empty list
        // means every row, the latest one plus three categories, has its first page.
        until(() -> tv.moviesContainer.getChildCount() == 4 && tv.rows.keySet().stream().allMatch(list -> !list.isEmpty()));
        return tv;
    }

    /**
     * Index 0 is the latest row, and indexes 1 to 3 are the category rows in the order that
     * homeShowsLatestRowAndOneRowPerCategory asserts.
     */
    private static RecyclerView row(TV_MainActivity tv, int index) {
        return tv.moviesContainer.getChildAt(index).findViewById(R.id.recycle_movies);
    }

    /**
     * Returns each row's header text in display order.
     */
    private static List<String> titles(TV_MainActivity tv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tv.moviesContainer.getChildCount(); i++) {
            out.add(((TextView) tv.moviesContainer.getChildAt(i).findViewById(R.id.txt_row_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void bannerFollowsTheMembershipsHomeAdsFlag() throws Exception {
        TV_MainActivity free = home();
        // The banner is only checked once the "home_ads" feature has been stored in the "features"
        // preferences.
        until(() -> free.getSharedPreferences("features", 0).contains("home_ads"));
        assertEquals(View.VISIBLE, free.homeHeader.findViewById(R.id.banner_img).getVisibility());
        // Loading the premium membership hides the banner, but the change lands later, so the
        // check polls.
        free.loadMembership("premium");
        until(() -> free.homeHeader.findViewById(R.id.banner_img).getVisibility() == View.GONE);
    }

    @Test
    public void homeShowsLatestRowAndOneRowPerCategory() throws Exception {
        TV_MainActivity tv = home();
        assertEquals(List.of("أحدث الافلام", "دراما", "جريمة", "مغامرة"), titles(tv));
        // The latest row fills to 4 cards, while the first category row holds 2.
        until(() -> row(tv, 0).getAdapter().getItemCount() == 4);
        assertEquals(2, row(tv, 1).getAdapter().getItemCount());
        // The latest row takes the focus, and its first card (the newest movie) fills the preview.
        until(() -> tv.descriptionText.getText().length() > 0);
        assertEquals("Paper Boats", tv.titleEngText.getText().toString());
        Screens.png(tv, new File("target/screens/tv-home.png"));

        // The slider: its first slide names a post, whose movie opens on the TV movie page.
        ImageSlider slider = tv.findViewById(R.id.image_slider);
        // The slider is clicked once both slides exist, and the movie that opens is the one named
        // by the first slide, id 101.
        until(() -> slider.slides.size() == 2);
        slider.performClick();
        Intent open = Screens.awaitStarted(10000);
        assertEquals("101", ((MovieInfo) open.getSerializableExtra("movieClass")).id);
    }

    @Test
    public void reachingRowEndLoadsNextPages() throws Exception {
        // With a page size of 3, the first page holds ids up to index 2. Reaching the row's
        // visible end then asks for page 2, so index 3 (id 101) is the first movie of that page.
        TV_MainActivity.rowPageSize = 3;
        TV_MainActivity tv = home();
        // The latest row's first page holds 3 movies; its layout shows the end, so page 2 follows.
        until(() -> row(tv, 0).getAdapter().getItemCount() == 4);
        List<MovieInfo> latest = (List<MovieInfo>) ((movie.ui.MovieAdapter) row(tv, 0).getAdapter()).movies;
        assertEquals("101", latest.get(3).id);
    }

    @Test
    public void focusingCardFillsPreviewAndItsDetails() throws Exception {
        TV_MainActivity tv = home();
        until(() -> tv.descriptionText.getText().length() > 0);
        // Focusing the first card of row 3 sets the title and year at once, taken from the card's
        // own movie.
        row(tv, 3).findViewHolderForAdapterPosition(0).itemView.requestFocus();
        assertEquals("ضوء الصحراء", tv.titleArbText.getText().toString());
        assertEquals("2019", tv.yearText.getText().toString());
        // The description and genres come with the details, loaded on focus.
        until(() -> tv.descriptionText.getText().toString().equals("قافلة تضيع في الصحراء وتهتدي بضوء غامض."));
        assertEquals("مغامرة", tv.categoriesText.getText().toString());
    }

    @Test
    public void searchShowsMatchingMovies() throws Exception {
        TV_MainActivity tv = home();
        tv.findViewById(R.id.ibtn_search).performClick();
        assertEquals(View.VISIBLE, tv.findViewById(R.id.linear_search).getVisibility());
        ((EditText) tv.findViewById(R.id.edt_search)).setText("night");
        RecyclerView results = tv.findViewById(R.id.recycle_search);
        // Each keystroke restarts the search: wait for the last one to end.
        until(() -> results.getAdapter().getItemCount() == 1 && tv.findViewById(R.id.progress_search).getVisibility() == View.GONE);

        // The search step leaves the shown list to the main thread, which the grid lays out on.
        MovieAdapter adapter = (MovieAdapter) results.getAdapter();
        // Runs a single search step for "a" directly on the test thread. Right after run(), the
        // list still holds the previous single result. It reaches 3 only once the main thread
        // applies the posted update.
        new SearchRunnable(adapter.movies, tv, new SpannableStringBuilder("a"), adapter,
                new SearchTextWatcher(tv, (ArrayList) adapter.movies, adapter, null)).run();
        assertEquals(1, adapter.movies.size());
        until(() -> adapter.movies.size() == 3);
    }

    @Test
    public void focusingTheLastCardOfARowLetsTheRowSettle() throws Exception {
        TV_MainActivity tv = home();
        RecyclerView row = row(tv, 0);
        // Takes the last card the latest row has laid out, which must be shown and focusable for a
        // remote to reach it.
        View card = row.getChildAt(row.getChildCount() - 1);
        assertTrue(card.isShown() && card.isFocusable());
        AtomicInteger layouts = new AtomicInteger();
        // Fails once the row has laid out 50 times, which would mean that focusing keeps
        // requesting new layouts.
        row.getViewTreeObserver().addOnGlobalLayoutListener(() -> assertTrue("layout after layout", layouts.incrementAndGet() < 50));
        card.requestFocus();
        // Advances the main looper 25 times by 20 ms, 500 ms in all, giving the focus scroll and
        // the layouts time to finish.
        for (int frame = 0; frame < 25; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(row.isLayoutRequested());
    }

    /**
     * Fills in and submits whatever form is first in the forms frame, then waits until that form
     * is replaced or its progress is hidden. It returns the form shown afterwards: the same login
     * form on failure, or the profile on success.
     */
    private static View login(TV_MainActivity tv, String password) throws InterruptedException {
        ViewGroup forms = tv.findViewById(R.id.frame_tv_forms);
        View form = forms.getChildAt(0);
        ((EditText) form.findViewById(R.id.edt_email)).setText("sara@valtano.example");
        ((EditText) form.findViewById(R.id.edt_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        until(() -> forms.getChildAt(0) != form || form.findViewById(R.id.progress_login).getVisibility() == View.GONE);
        return forms.getChildAt(0);
    }

    @Test
    public void tvLoginWrongThenRightThenLogout() throws Exception {
        // Built without home(), since only the account forms are exercised and no rows need to
        // load.
        TV_MainActivity tv = Robolectric.buildActivity(TV_MainActivity.class).setup().get();
        tv.findViewById(R.id.ibtn_account).performClick();
        View form = login(tv, "wrong");
        assertEquals(View.VISIBLE, form.findViewById(R.id.txt_login_error).getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.ibtn_fav).getVisibility());

        View profile = login(tv, "sara-pass");
        assertEquals("Sara", ((TextView) profile.findViewById(R.id.txt_display_name)).getText().toString());
        // A successful login stores the account's membership in the activity's preferences and
        // shows the favourites button.
        assertEquals("premium", tv.prefs.getString("membership", null));
        assertEquals(View.VISIBLE, tv.findViewById(R.id.ibtn_fav).getVisibility());
        // Turning the switch off stores enable_notification as false.
        profile.findViewById(R.id.switch_notification).performClick();
        assertFalse(tv.prefs.getBoolean("enable_notification", true));

        // Logging out brings the login form back and hides favourites again.
        profile.findViewById(R.id.btn_logout).performClick();
        ViewGroup forms = tv.findViewById(R.id.frame_tv_forms);
        assertTrue(forms.getChildAt(0).findViewById(R.id.btn_login) != null);
        assertEquals(View.GONE, tv.findViewById(R.id.ibtn_fav).getVisibility());
    }

    @Test
    public void movieFromHomePlaysAllowedResolvedLinksAndKeepsTheReturnedPosition() throws Exception {
        TV_MainActivity tv = home();
        // Clicks the second card of the first category row. The intent it starts must target the
        // TV movie page.
        row(tv, 1).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertEquals(TvViewMovieActivity.class.getName(), open.getComponent().getClassName());

        // The page is built from that same intent, so it receives the chosen movie.
        TvViewMovieActivity page = Robolectric.buildActivity(TvViewMovieActivity.class, open).setup().get();
        ViewGroup buttons = page.findViewById(R.id.linear_plays_btns);
        // Waits for three play buttons with the second one enabled. Each button's tag is the
        // ServerWatchDown that it plays.
        until(() -> buttons.getChildCount() == 3 && buttons.getChildAt(1).isEnabled());
        assertEquals("720p: uqload.com", ((TextView) buttons.getChildAt(1)).getText().toString());
        assertEquals("https://media.example/stream/101.mp4", ((ServerWatchDown) buttons.getChildAt(1).getTag()).getUrl());

        // A guest's premium link plays nothing and says why.
        assertEquals("VIP: valtano", ((TextView) buttons.getChildAt(2)).getText().toString());
        buttons.getChildAt(2).performClick();
        // A guest clicking the premium button starts no activity; only the no-access toast
        // appears.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(R.string.no_access), ShadowToast.getTextOfLatestToast());

        buttons.getChildAt(1).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/stream/101.mp4", play.getDataString());
        // A first play starts at position 0.
        assertEquals(0, play.getIntExtra("position", -1));
        // The position that the player returns is stored and used at the next play.
        shadowOf(page).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("position", 42000));
        // Playing the same link again passes on the 42000 ms that the player returned.
        buttons.getChildAt(1).performClick();
        assertEquals(42000, shadowOf(page).getNextStartedActivity().getIntExtra("position", 0));
    }
}
