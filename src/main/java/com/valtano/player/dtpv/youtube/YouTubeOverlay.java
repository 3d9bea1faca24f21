package com.valtano.player.dtpv.youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.activity.SharedTask;
import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.valtano.R;
import com.valtano.player.dtpv.youtube.views.SecondsView;

import commands.OverlayState;

/**
 * Double-tap seek over the player: a double tap on the right half seeks forward by seekSeconds,
 * on the left half back; taps in a row add up in the seconds view, which fades out (SharedTask, kind 19)
 * once the taps stop.
 */
public class YouTubeOverlay extends FrameLayout {
    public static final long HIDE_DELAY_MS = 800L;

    public OverlayState overlayState;
    public Player player;
    public int seekSeconds = 10;
    private final Runnable hide = new SharedTask(this, 19);

    public YouTubeOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDoubleTap(float x) {
        if (player == null) {
            return;
        }
        SecondsView secondsView = findViewById(R.id.seconds_view);
        boolean forward = x > getWidth() / 2f;
        // A run restarts at zero when the view is hidden or the side changes, so forward and back
        // taps never add together.
        if (secondsView.getVisibility() != VISIBLE || secondsView.forward != forward) {
            secondsView.forward = forward;
            secondsView.setSeconds(0);
            secondsView.setVisibility(VISIBLE);
            if (overlayState != null) {
                overlayState.onAnimationStart();
            }
        }
        // For example, at 5000 ms a back seek of 10 s gives -5000, which the max below clamps to
        // 0.
        long position = player.getCurrentPosition() + (forward ? seekSeconds : -seekSeconds) * 1000L;
        long duration = player.getDuration();
        // An unknown duration (TIME_UNSET) leaves forward seeks unclamped.
        if (duration != C.TIME_UNSET) {
            position = Math.min(position, duration);
        }
        player.seekTo(Math.max(0L, position));
        secondsView.setSeconds(secondsView.seconds + seekSeconds);
        // Each tap restarts the delay, so the fade comes 800 ms after the last tap.
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }
}
