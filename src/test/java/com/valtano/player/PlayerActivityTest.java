package com.valtano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.TimeBar;

import com.valtano.R;
import com.valtano.player.dtpv.youtube.views.SecondsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static ActivityController<PlayerActivity> start(int positionMs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.setDataAndType(Uri.parse("https://media.example/stream/x.mp4"), "video/*");
        intent.putExtra("title", "x");
        intent.putExtra("position", positionMs);
        intent.putExtra("return_result", true);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    @Test
    public void playsIntentUriFromPositionAndReturnsPositionWhenFinished() {
        ActivityController<PlayerActivity> controller = start(90000);
        PlayerActivity activity = controller.get();
        Player player = PlayerActivity.player;
        assertEquals(Uri.parse("https://media.example/stream/x.mp4"), player.getCurrentMediaItem().localConfiguration.uri);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(90000, player.getCurrentPosition());

        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(90000, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        controller.destroy();
    }

    @Test
    public void doubleTapSeeksAndOverlayFadesOutThenResets() {
        ActivityController<PlayerActivity> controller = start(60000);
        PlayerActivity activity = controller.get();
        SecondsView seconds = activity.findViewById(R.id.seconds_view);
        activity.youTubeOverlay.onDoubleTap(activity.youTubeOverlay.getWidth());
        activity.youTubeOverlay.onDoubleTap(activity.youTubeOverlay.getWidth());
        assertEquals(80000, PlayerActivity.player.getCurrentPosition());
        assertEquals(20, seconds.seconds);
        assertEquals(View.VISIBLE, activity.fadeView.getVisibility());

        // e_2 kind 19 runs once the taps stop, and the fade's end listener (d_2, kind 3) hides the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, seconds.getVisibility());
        assertEquals(0, seconds.seconds);
        assertEquals(View.GONE, activity.fadeView.getVisibility());
        controller.destroy();
    }

    @Test
    public void timeBarReachesMedia3BoundsAndStartsScrubbingOnlyPastTheThreshold() {
        CustomDefaultTimeBar bar = new CustomDefaultTimeBar(RuntimeEnvironment.getApplication(), null);
        assertNotNull(bar.seekBounds);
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
        float x = bar.seekBounds.right - 300;
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 25, 0)));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 2, 25, 0));
        assertFalse(started.get());
        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + 100, 25, 0));
        assertTrue(started.get());
    }
}
