/*
 * Covers the series list, a series page with its episodes and play countdown, and opening a series
 * from a dynamic-link intent. A series page is built either from the intent the list started or
 * from a Serie parsed with Gson. An episode tap shows a countdown dialog lasting
 * MainActivity.countdownSeconds, and the player intent appears only after the simulated clock
 * passes that time. The dynamic-link tests marshal a DynamicLinkPayload into the intent extra:
 * once with nested bundles holding a link id, and once empty.
 */
package com.valtano.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtano.R;
import com.valtano.player.PlayerActivity;
import com.valtano.views.ExpandableHeightGridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import deeplinks.DynamicLinkPayload;
import ixroTra.Serie;
import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * Polls for at most 500 rounds of 20 ms and never fails by itself; a timeout shows up in the
     * assertion that follows.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Screens.settle(20);
        }
    }

    @Test
    public void listOpensSeriesPageWithEpisodesInOrderAndCountdownPlays() throws Exception {
        SeriesMainActivity list = Robolectric.buildActivity(SeriesMainActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.gridSerie);
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // A null view at position 1 opens the second of three series, which is passed as the
        // serieClass extra.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("طريق القافلة", ((Serie) opened.getSerializableExtra("serieClass")).getTitle());

        ViewSerieActivity page = Robolectric.buildActivity(ViewSerieActivity.class, opened).setup().get();
        ExpandableHeightGridView episodes = page.findViewById(R.id.listview_episodes);
        await(() -> episodes.getAdapter() != null);
        assertEquals(2, episodes.getAdapter().getCount());
        // Episode rows are built with getView and no convertView. The first row's button must
        // carry the label for episode 1, which checks the order.
        Button first = episodes.getAdapter().getView(0, null, episodes).findViewById(R.id.btn_episode);
        assertEquals("الحلقة 1", first.getText().toString());

        first.performClick();
        TextView wait = ShadowDialog.getLatestDialog().findViewById(R.id.txt_wait);
        // The expected text is built from countdownSeconds. Nothing may start before the clock
        // runs one second past the countdown; after that the player starts and the dialog is
        // closed.
        assertEquals("ستشتغل الحلقة بعد " + MainActivity.countdownSeconds + " ثواني", wait.getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(MainActivity.countdownSeconds + 1));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/stream/ramadhan-2-1.mp4", play.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dismissedCountdownStopsWithoutPlaying() throws Exception {
        // A Serie with only id and title is enough to build the page. The tap at position 2 needs
        // that series to have at least three episodes.
        Serie serie = new Gson().fromJson("{\"id\": \"1\", \"title\": \"حكايات الحارة\"}", Serie.class);
        ViewSerieActivity page = Robolectric.buildActivity(ViewSerieActivity.class,
                new Intent().putExtra("serieClass", serie)).setup().get();
        ExpandableHeightGridView episodes = page.findViewById(R.id.listview_episodes);
        await(() -> episodes.getAdapter() != null);
        episodes.getAdapter().getView(2, null, episodes).findViewById(R.id.btn_episode).performClick();
        // Dismissing the dialog before the countdown ends must stop the pending start, even after
        // the clock passes the full time.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(MainActivity.countdownSeconds + 1));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void dynamicLinkOpensItsSeries() throws Exception {
        // The link id sits under scionData, then dynamic_link_app_open, then dynamic_link_link_id.
        // It must open the series carrying the matching title within 10 seconds.
        Bundle open = new Bundle();
        open.putString("dynamic_link_link_id", "ramadhan-3");
        Bundle scion = new Bundle();
        scion.putBundle("dynamic_link_app_open", open);
        Bundle extensions = new Bundle();
        extensions.putBundle("scionData", scion);
        Parcel parcel = Parcel.obtain();
        // The payload is written to a Parcel and its marshalled bytes become the extra. The parcel
        // is recycled only after marshall has copied them out.
        new DynamicLinkPayload(extensions).writeToParcel(parcel, 0);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", parcel.marshall());
        parcel.recycle();
        Robolectric.buildActivity(SeriesMainActivity.class, intent).setup();
        Intent opened = Screens.awaitStarted(10000);
        assertEquals(ViewSerieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("بيت الجد", ((Serie) opened.getSerializableExtra("serieClass")).getTitle());
    }

    @Test
    public void dynamicLinkWithoutItsEntriesOpensNothing() throws Exception {
        Parcel parcel = Parcel.obtain();
        // With no nested entries nothing may start within 2 seconds, and the list must stay open
        // instead of finishing.
        new DynamicLinkPayload(new Bundle()).writeToParcel(parcel, 0);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", parcel.marshall());
        parcel.recycle();
        SeriesMainActivity list = Robolectric.buildActivity(SeriesMainActivity.class, intent).setup().get();
        assertNull(Screens.awaitStarted(2000));
        assertFalse(list.isFinishing());
    }
}
