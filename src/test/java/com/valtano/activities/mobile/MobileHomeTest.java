/*
 * Exercises the phone home screen against the test Backend, whose JSON and text files some tests
 * replace with put before the activity starts. The static helpers are shared with the other test
 * classes in this package. prefs() seeds the "data" preferences, home() builds MainActivity and
 * waits for its first page, until() pumps the main looper for up to 15 seconds, and ids() reduces
 * movie lists to id strings for comparison. The tests cover paging, categories, favourites, the
 * poster progress bar, the ads banner, the toolbar menu, and the two startup checks that finish
 * the activity with a toast.
 */
package com.valtano.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtano.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.movie.MovieInfo;
import app.movie.ServerConfig;
import auth.AuthApi;
import backend.Backend;
import start.Screens;
import unnamed.LogsAPI;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobileHomeTest {
    @After
    public void resetBackend() throws Exception {
        // Runs after every test and clears the files map of the Backend returned by start(). Tests
        // here change movies.json, ads/2.txt and version.json through put.
        Backend.start().files.clear();
    }

    /** The "data" prefs, as the age gate leaves them. */
    static SharedPreferences.Editor prefs() {
        // Returns an uncommitted editor that always carries BirthYear 1990. Callers chain their
        // own puts and must call commit themselves.
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("BirthYear", 1990);
    }

    /** The home with its first page shown. */
    static MainActivity home() throws InterruptedException {
        prefs().commit();
        // Both conditions are required. Items can be non-empty while the loading bar is still
        // visible, and returning then would let tests race the rest of the first load.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> !home.items.isEmpty() && home.loadingBar.getVisibility() != View.VISIBLE);
        return home;
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline is 15000 ms of wall-clock time. Each round runs the main looper's pending
        // tasks and then sleeps 20 ms so background threads can progress. The final assertTrue
        // re-reads the condition, so a timeout fails with "timed out" instead of returning
        // quietly.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<String> ids(List<MovieInfo> movies) {
        List<String> ids = new ArrayList<>();
        for (MovieInfo movie : movies) {
            ids.add(movie.id);
        }
        return ids;
    }

    @Test
    public void firstPageFillsGridAndScrollToEndLoadsNext() throws Exception {
        Backend backend = Backend.start();
        JsonArray movies = backend.json("movies.json").getAsJsonArray();
        // Adds 21 copies of the first movie with ids and posts 6000 to 6020, on top of the four
        // stock movies. The list comes back in descending order in pages of 20: the first page is
        // 6020 down to 6001, and scrolling fetches 6000 and then 104 to 101, 25 items in all.
        for (int post = 6000; post < 6021; post++) {
            JsonObject copy = movies.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(post));
            copy.addProperty("post", post);
            movies.add(copy);
        }
        backend.put("movies.json", movies.toString());
        MainActivity home = home();
        assertEquals(20, home.items.size());
        assertEquals("6020", home.items.get(0).id);
        // A guest has the free membership's flags: the banner shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_img).getVisibility());
        ((GridView) home.findViewById(R.id.grid_movies)).setSelection(19);
        until(() -> home.items.size() == 25);
        assertEquals(Arrays.asList("6000", "104", "103", "102", "101"), ids(home.items.subList(20, 25)));
    }

    @Test
    public void categoryShowsThatCategoryAndSlideOpensItsMovie() throws Exception {
        MainActivity home = home();
        // The screenshot is taken after 1.5 s of settling so images and layout are in place; the
        // category list must hold its 3 entries before the dialog is used.
        Screens.settle(1500);
        Screens.png(home, new File("target/screens/mobile-home.png"));
        until(() -> home.categories.size() == 3);
        home.findViewById(R.id.ibtn_categories).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_categories)).performItemClick(null, 1, 1);
        until(() -> ids(home.items).equals(Arrays.asList("103")));
        assertEquals("جريمة", ((TextView) home.findViewById(R.id.txt_cat_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.image_slider).getVisibility());

        // The slider is hidden while a category is shown, but its click listener is still awaited
        // and fired. The started intent must carry movie 101 as the serialized movieClass extra.
        until(() -> home.<com.denzcoskun.imageslider.ImageSlider>findViewById(R.id.image_slider).listener != null);
        home.findViewById(R.id.image_slider).performClick();
        Intent next = Screens.awaitStarted(10000);
        assertEquals(ViewMovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((MovieInfo) next.getSerializableExtra("movieClass")).id);
    }

    @Test
    public void favouritesTabShowsTheUsersFavouritesAndHomeAdsOffHidesBanner() throws Exception {
        // Logs the test user in through AuthApi to get a cookie and saves favourites 102 and 104
        // through the client. The finally block writes 12 and 7 back even if an assertion fails,
        // because this state is saved through the client and is not in the Backend files that
        // resetBackend clears.
        LogsAPI.AuthJson sara = AuthApi.login("sara@valtano.example", "sara-pass", "android", "test");
        ServerConfig.client.saveFavoriteIds(sara.getCookie(), new ArrayList<>(Arrays.asList("102", "104")));
        try {
            // A premium membership in prefs must hide the banner. The favourites tab then lists
            // 104 before 102, the reverse of the saved order.
            prefs().putString("cookie", sara.getCookie()).putString("membership", "premium").commit();
            MainActivity home = home();
            until(() -> home.findViewById(R.id.banner_img).getVisibility() == View.GONE);
            home.findViewById(R.id.ibtn_fav).performClick();
            until(() -> ids(home.items).equals(Arrays.asList("104", "102")));
            assertEquals("المفضلة", ((TextView) home.findViewById(R.id.txt_cat_name)).getText().toString());
        } finally {
            ServerConfig.client.saveFavoriteIds(sara.getCookie(), new ArrayList<>(Arrays.asList("12", "7")));
        }
    }

    @Test
    public void posterProgressNeedsANumericDurationAndARecycledRowDropsIt() throws Exception {
        Backend backend = Backend.start();
        JsonArray movies = backend.json("movies.json").getAsJsonArray();
        // Entry 1 of movies.json gets a writer value and entry 2 loses its writer. Watch positions
        // in seconds are stored for three tt ids, so the rows differ only in these inputs.
        movies.get(1).getAsJsonObject().addProperty("writer", "Mona Said");
        movies.get(2).getAsJsonObject().remove("writer");
        backend.put("movies.json", movies.toString());
        RuntimeEnvironment.getApplication().getSharedPreferences("watch_position", Context.MODE_PRIVATE).edit()
                .putInt("tt0101", 3540).putInt("tt0102", 60).putInt("tt0103", 60).commit();
        MainActivity home = home();
        GridView grid = home.findViewById(R.id.grid_movies);
        assertEquals(Arrays.asList("104", "103", "102", "101"), ids(home.items));
        // Position 3 is movie 101. Its bar is visible with a maximum in seconds: 118 minutes times
        // 60 gives 7080.
        View row = grid.getAdapter().getView(3, null, grid);
        LinearProgressIndicator progress = row.findViewById(R.id.progress_duration);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(118 * 60, progress.getMax());
        // Passing the same row as convertView makes the adapter rebind it for position 1. The bar
        // must be reset to INVISIBLE and not keep the state it had for position 3.
        grid.getAdapter().getView(1, row, grid);
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void adsListWithoutItsLinkLineShowsNoBanner() throws Exception {
        // An empty ads list is served. After 1 s of settling the banner's tag must still be null,
        // so no link was attached to it.
        Backend.start().put("ads/2.txt", "");
        MainActivity home = home();
        Screens.settle(1000);
        assertEquals(null, home.findViewById(R.id.banner_img).getTag());
    }

    @Test
    public void toolbarMenuOpensSeriesAndChannels() throws Exception {
        MainActivity home = home();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        ((MenuItemImpl) menu.getItem(1)).invoke();
        assertEquals(SeriesMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((MenuItemImpl) menu.getItem(2)).invoke();
        assertEquals(ChannelsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkEndsInTheNoInternetToast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the activity is built directly, since home() would wait for items
        // that never load. The test waits until it is finishing and reads the last toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs().commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(home::isFinishing);
        assertEquals("لا يوجد اتصال بالإنترنت!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appOlderThanTheServersEndsInTheUpdateToast() throws Exception {
        // version.json is replaced before startup. The startup check must then finish the activity
        // with the update toast shown.
        Backend.start().put("version.json", "{\"version_code\": 53}");
        prefs().commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(home::isFinishing);
        assertEquals("يرجى تحديث التطبيق", ShadowToast.getTextOfLatestToast());
    }
}
