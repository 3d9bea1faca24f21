/*
 * Drives the channel grid from its first load to playback under Robolectric. The activity is built
 * and the main looper is settled until the progress bar is gone, and then the grid adapter's items
 * are checked. A tap on one item is followed into the player: the intent taken from the shadow
 * activity is passed straight to a PlayerActivity build. The test then polls the static player
 * until it reports ready, so the stream address in that intent must really load on the test
 * backend.
 */
package com.valtano.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.media3.common.Player;

import app.movie.MovieInfo;

import com.valtano.R;
import com.valtano.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    @Test
    public void gridShowsPlaylistChannelsWithLogosAndTapPlaysStream() throws Exception {
        ChannelsActivity activity = Robolectric.buildActivity(ChannelsActivity.class).setup().get();
        // This is a bounded poll of at most 500 rounds of 20 ms, about 10 seconds; if the bar
        // never hides, the loop just ends and the count assertion below fails.
        for (int i = 0; i < 500 && activity.findViewById(R.id.progressBar).getVisibility() != View.GONE; i++) {
            Screens.settle(20);
        }
        GridView grid = activity.findViewById(R.id.gridChannels);
        // Radio Anguilla has no tvg-logo and is skipped.
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the third channel. Its streamUrl holds an image address, while the intent
        // started by the tap carries a different stream address, so the tap does not pass
        // streamUrl through unchanged.
        MovieInfo kids = (MovieInfo) grid.getAdapter().getItem(2);
        assertEquals("Valtano Kids", kids.slug);
        assertEquals("https://media.example/channels/kids.png", kids.streamUrl);

        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://mediacdn.example/stream/live-kids.mp4", play.getDataString());
        assertEquals("Valtano Kids", play.getStringExtra("title"));

        // The moved stream is served on its new host and plays.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        // Both steps are needed: idleFor advances the simulated main-looper clock for posted
        // callbacks, and the real sleep gives background loading wall-clock time. At most 500
        // rounds run, then the assertion below decides.
        for (int i = 0; i < 500 && PlayerActivity.player.getPlaybackState() != Player.STATE_READY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(Player.STATE_READY, PlayerActivity.player.getPlaybackState());
        // Runs the player activity through its destroy lifecycle before the test returns.
        player.destroy();
    }
}
