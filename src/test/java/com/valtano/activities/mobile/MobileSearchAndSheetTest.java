/*
 * Checks the movie detail sheet opened by a poster tap, and the search box, on a home screen
 * loaded by MobileHomeTest.home(). The sheet's text views are read through its window's decor
 * view. Details that load later are asserted only after the sheet's progress view has gone.
 * Searches are submitted with setQuery(…, true), and the test reads both the resulting items and
 * the last event the activity logged to analytics.
 */
package com.valtano.activities.mobile;

import static com.valtano.activities.mobile.MobileHomeTest.home;
import static com.valtano.activities.mobile.MobileHomeTest.ids;
import static com.valtano.activities.mobile.MobileHomeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valtano.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.movie.MovieInfo;
import start.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobileSearchAndSheetTest {
    /**
     * Reads a TextView's current text by id under the given root; it throws if the id is not a
     * TextView there.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tapOnPosterShowsSheetWithDetailsAndPlayOpensMovie() throws Exception {
        MainActivity home = home();
        GridView grid = home.findViewById(R.id.grid_movies);
        // Child 1 of the grid is the second poster, movie 103, since the first page lists 104,
        // 103, 102, 101. The dialog shown last is the sheet.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Night Market", text(sheet.getWindow().getDecorView(), R.id.txt_title_eng));
        assertEquals("سوق الليل", text(sheet.getWindow().getDecorView(), R.id.txt_title_arb));
        // Titles are set at once, but categories, year and description come after a load, so the
        // test waits for the sheet's progress view to be gone before checking them.
        until(() -> sheet.findViewById(R.id.prog_show_m).getVisibility() == View.GONE);
        assertEquals("جريمة، إثارة", text(sheet.getWindow().getDecorView(), R.id.txt_categors));
        assertEquals("2023", text(sheet.getWindow().getDecorView(), R.id.txt_year));
        assertEquals("محقق يطارد عصابة في سوق لا يفتح إلا ليلاً.", text(sheet.getWindow().getDecorView(), R.id.txt_description));
        sheet.findViewById(R.id.btn_play).performClick();
        // The play button must start ViewMovieActivity with the tapped movie, 103, as the
        // serialized movieClass extra, within 5 seconds.
        Intent next = Screens.awaitStarted(5000);
        assertEquals(ViewMovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", ((MovieInfo) next.getSerializableExtra("movieClass")).id);
    }

    @Test
    public void searchShowsJustTheMatchesAndLogsIt() throws Exception {
        MainActivity home = home();
        // Expanding the search view alone must hide the image slider, before any query runs.
        home.searchView.setIconified(false);
        assertEquals(View.GONE, home.findViewById(R.id.image_slider).getVisibility());
        home.searchView.setQuery("harbor", true);
        until(() -> home.loadingBar.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("101"), ids(home.items));
        // The last logged event must be search_movie, with the query and the result count stored
        // as strings: one match gives "1".
        List<Pair<String, Bundle>> events = home.analytics.events;
        Pair<String, Bundle> logged = events.get(events.size() - 1);
        assertEquals("search_movie", logged.first);
        assertEquals("harbor", logged.second.getString("text"));
        assertEquals("1", logged.second.getString("nbr_results"));

        // A query with no match must empty both the item list and the grid. The 300 ms settle lets
        // the grid lay out again before its children are counted.
        home.searchView.setQuery("nothing like it", true);
        until(() -> home.loadingBar.getVisibility() == View.GONE);
        Screens.settle(300);
        assertEquals(0, home.items.size());
        assertEquals(0, ((GridView) home.findViewById(R.id.grid_movies)).getChildCount());
    }
}
