/*
 * Robolectric tests of the video player screen. They cover a play started from a details screen's
 * callback, the start position, stream URI and duration, the position handed back and uploaded,
 * upload retries, the source error dialog, subtitle picking, the lock overlay, double-tap seeking,
 * and the custom time bar's scrub threshold. Every test that reads the player does so through the
 * static PlayerActivity.player, which belongs to the activity the test just built. Playback
 * advances on the player's own thread against the clock, so await() alternates main-looper time
 * with real sleeps.
 */
package com.valtano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.ui.TimeBar;

import app.clicks.ServerPlayCallback;
import auth.AuthApi;
import backend.Backend;
import backend.Playback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtano.R;
import com.valtano.activities.mobile.ViewMovieActivity;
import com.valtano.player.dtpv.youtube.views.SecondsView;

import ixroTra.ServerWatchDown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static ActivityController<PlayerActivity> start(String uri, int positionMs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.setDataAndType(Uri.parse(uri), "video/*");
        intent.putExtra("title", "x");
        intent.putExtra("position", positionMs);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /**
     * Lets the main looper and the clock run until the condition holds (10 s at most): the
     * player's thread waits on the clock between its steps.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms of looper time plus a 20 ms real sleep, about 10 s of waiting
        // in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void serverLinkPlaysTheStandInStreamAndThePositionIsStoredAndUploaded() throws Exception {
        // Takes the first link of the first movie in the backend's movies.json and turns it into
        // the ServerWatchDown that a play button would carry.
        JsonObject link = Backend.start().json("movies.json").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("details").getAsJsonArray("links").get(0).getAsJsonObject();
        ServerWatchDown server = new Gson().fromJson(link, ServerWatchDown.class);
        // The details screen is only created, without setup, which is enough to own preferences
        // and an activity result registry.
        ViewMovieActivity details = Robolectric.buildActivity(ViewMovieActivity.class).get();
        details.movie.imdbId = "tt0101";
        // Stores 4 under the movie's imdb id, and the player then starts between 4000 and 5000 ms,
        // so the stored value counts seconds.
        details.getSharedPreferences("watch_position", 0).edit().putInt("tt0101", 4).commit();
        SharedPreferences data = details.getSharedPreferences("data", 0);
        data.edit().putString("token", AuthApi.login("sara@valtano.example", "sara-pass", "android", "t").getToken()).commit();
        // Registers a launcher so the player's result is routed through the details screen's
        // result registry.
        ActivityResultLauncher<Intent> launcher = details.getActivityResultRegistry().register("player",
                new ActivityResultContracts.StartActivityForResult(), new m0.PlayerResultCallback(details, 22));
        // play(null) starts the player for a result. The started intent is read back from the
        // details screen's shadow.
        new ServerPlayCallback(details, server, data, launcher).play(null);
        Intent play = shadowOf(details).getNextStartedActivityForResult().intent;

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        Player player = PlayerActivity.player;
        assertEquals(Uri.parse("https://media.example/stream/101-hd.mp4"), player.getCurrentMediaItem().localConfiguration.uri);
        // Starts at the stored 4 s (it may already have played a little).
        assertTrue(player.getCurrentPosition() >= 4000 && player.getCurrentPosition() < 5000);
        await(() -> player.getPlaybackState() == Player.STATE_READY);
        // The served stream lasts Playback.SECONDS, so the duration in milliseconds is that value
        // times 1000.
        assertEquals(Playback.SECONDS * 1000, player.getDuration());

        // After a seek to 7500 ms and finish(), the result delivered back makes the details screen
        // store 7, the whole seconds.
        player.seekTo(7500);
        PlayerActivity activity = controller.get();
        activity.finish();
        // Hands the player's result code and intent to the details screen as if its launcher had
        // returned.
        shadowOf(details).receiveResult(play, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(7, details.getSharedPreferences("watch_position", 0).getInt("tt0101", 0));
        // The upload completes in the background, so the backend's stored position under
        // "1/tt0101" is polled until it reads "7".
        await(() -> "7".equals(Playback.positions().get("1/tt0101")));
        controller.destroy();
    }

    @Test
    public void positionUploadStopsRetryingWhenTheServerKeepsRefusing() throws Exception {
        Backend.start();
        // The "expired" token makes the server refuse the position upload that finishing triggers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .setDataAndType(Uri.parse("https://media.example/stream/101.mp4"), "video/*")
                .putExtra("title", "x").putExtra("token", "expired").putExtra("movie_id", "tt0101");
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Threads alive after finish() that did not exist before it are taken to be the upload's.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        controller.get().finish();
        Set<Thread> upload = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t)).collect(Collectors.toSet());
        assertFalse(upload.isEmpty());
        for (Thread thread : upload) {
            // Each of them must end within 10 s, which shows that the retries stop rather than
            // continue.
            thread.join(10000);
            assertFalse(thread.isAlive());
        }
        controller.destroy();
    }

    @Test
    public void unservedStreamShowsTheErrorInADialog() throws Exception {
        // A URL the backend does not serve makes playback fail, and the error appears in a dialog
        // with the message "Source error".
        ActivityController<PlayerActivity> controller = start("https://media.example/missing/none.mp4", 0);
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Source error", shadowOf(dialog).getMessage());
        controller.destroy();
    }

    @Test
    public void chosenSubtitleFileIsAddedWithTheTypeOfItsName() throws Exception {
        // Registers SubtitleFiles under MediaStore's authority, so the player's lookup of a chosen
        // file's name gets the stubbed names.
        Robolectric.setupContentProvider(SubtitleFiles.class, MediaStore.AUTHORITY);
        ActivityController<PlayerActivity> controller = start("https://media.example/stream/102.mp4", 0);
        PlayerActivity activity = controller.get();
        // The subtitle button opens the chooser for a result and marks the request with the
        // SUBTITLES extra.
        activity.findViewById(R.id.btn_subtitle).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStoreChooserActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("SUBTITLES", false));

        // Row 21 is named film.ar.vtt, so its subtitle type comes out as WebVTT.
        Uri vtt = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 21);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(vtt));
        MediaItem.SubtitleConfiguration subtitle = PlayerActivity.player.getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0);
        assertEquals(vtt, subtitle.uri);
        assertEquals(MimeTypes.TEXT_VTT, subtitle.mimeType);

        Uri srt = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 22);
        // A second pick, row 22 named film.srt, makes the media item's first subtitle SubRip,
        // while activity.subtitles keeps both URIs in pick order.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(srt));
        subtitle = PlayerActivity.player.getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0);
        assertEquals(MimeTypes.APPLICATION_SUBRIP, subtitle.mimeType);
        assertEquals(Arrays.asList(vtt, srt), activity.subtitles);
        controller.destroy();
    }

    /** The device's file table: row 21 is film.ar.vtt, any other row film.srt. */
    public static class SubtitleFiles extends MediaStoreChooserActivityTest.Videos {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Every query gets one row with a single name column, chosen by the URI's last
            // segment, so the lookup must project exactly one column.
            cursor.addRow(new Object[]{uri.getLastPathSegment().equals("21") ? "film.ar.vtt" : "film.srt"});
            return cursor;
        }
    }

    /**
     * Sends a touch down and, 50 ms later, an up at (10, 10), then runs 500 ms of main-looper time
     * so that delayed tap handling has fired.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void lockKeepsTheControlsAwayUntilTheLockHostUnlocks() {
        ActivityController<PlayerActivity> controller = start("https://media.example/stream/103.mp4", 0);
        PlayerActivity activity = controller.get();
        // Locking hides the controls. A tap afterwards keeps them hidden and shows the lock host
        // instead.
        activity.findViewById(R.id.btn_lock).performClick();
        assertFalse(activity.playerView.isControllerFullyVisible());
        tap(activity.playerView);
        assertTrue(PlayerActivity.isLocked);
        assertFalse(activity.playerView.isControllerFullyVisible());
        assertEquals(View.VISIBLE, activity.lockHost.getVisibility());

        // Clicking the lock host clears the static isLocked flag, so the next tap brings the
        // controls fully back.
        activity.lockHost.performClick();
        assertFalse(PlayerActivity.isLocked);
        tap(activity.playerView);
        assertTrue(activity.playerView.isControllerFullyVisible());
        controller.destroy();
    }

    @Test
    public void doubleTapSeeksAndOverlayFadesOutThenResets() {
        // Starts at 2000 ms and pauses, so the position does not move between reads.
        ActivityController<PlayerActivity> controller = start("https://media.example/stream/104.mp4", 2000);
        PlayerActivity activity = controller.get();
        SecondsView seconds = activity.findViewById(R.id.seconds_view);
        PlayerActivity.player.pause();
        long from = PlayerActivity.player.getCurrentPosition();
        // Two double taps at x equal to the overlay's width each seek 10 s forward: from + 20000
        // ms, with the seconds view adding up to 20.
        activity.youTubeOverlay.onDoubleTap(activity.youTubeOverlay.getWidth());
        activity.youTubeOverlay.onDoubleTap(activity.youTubeOverlay.getWidth());
        assertEquals(from + 20000, PlayerActivity.player.getCurrentPosition());
        assertEquals(20, seconds.seconds);
        assertEquals(View.VISIBLE, activity.fadeView.getVisibility());

        // SharedTask kind 19 runs once the taps stop, and the fade's end listener (AnimationEndListener, kind 3) hides the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s the counter is hidden and back at 0, ready for a new series of taps.
        assertEquals(View.INVISIBLE, seconds.getVisibility());
        assertEquals(0, seconds.seconds);
        assertEquals(View.GONE, activity.fadeView.getVisibility());
        controller.destroy();
    }

    @Test
    public void timeBarReachesMedia3BoundsAndStartsScrubbingOnlyPastTheThreshold() {
        // Built without attributes. seekBounds must already exist right after construction.
        CustomDefaultTimeBar bar = new CustomDefaultTimeBar(RuntimeEnvironment.getApplication(), null);
        assertNotNull(bar.seekBounds);
        // A 100 s duration laid out 1000 px wide and 50 px tall gives the bar real bounds to
        // touch.
        bar.setDuration(100000);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 50);
        AtomicBoolean started = new AtomicBoolean();
        bar.addListener(new TimeBar.OnScrubListener() {
            public void onScrubStart(TimeBar timeBar, long position) {
                started.set(true);
            }

            public void onScrubMove(TimeBar timeBar, long position) {
            }

            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            }
        });
        // The touch point is 300 px left of the seek area's right edge, at mid-height.
        float x = bar.seekBounds.right - 300;
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 25, 0)));
        // A 2 px move stays under the threshold, so no scrub starts.
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 2, 25, 0));
        assertFalse(started.get());
        // A 100 px move passes the threshold and fires onScrubStart.
        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + 100, 25, 0));
        assertTrue(started.get());
    }
}
