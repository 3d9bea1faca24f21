package com.valtano.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.clicks.ActivityTaskRunnable;
import app.clicks.DialogActionClickListener;
import app.dispatch.BaseActivity;

import com.valtano.R;
import com.valtano.player.dtpv.youtube.YouTubeOverlay;

import commands.OverlayState;

import java.util.ArrayList;
import java.util.List;

import ui.listeners.ClickHandler;
import v4.ViewHints;

/**
 * Plays the intent's URI from the "position" extra (ms) with its "title"; with "return_result",
 * finishing returns the position reached (ms) in the result's "position" extra and, with a token
 * and a movie id, uploads it (in seconds, ActivityTaskRunnable 11). A double tap seeks through the
 * overlay; the subtitle button picks a file (MediaStoreChooserActivity, then SubtitlePickCallback);
 * the lock button hides the controls and keeps them away until the lock host (ClickHandler 6)
 * unlocks; errors show in a dialog (DialogActionClickListener 3).
 */
public class PlayerActivity extends BaseActivity {
    /**
     * Static and shared by every player screen, which is why onDestroy checks that it is still
     * this screen's before releasing it.
     */
    public static ExoPlayer player;
    /**
     * Static too; onCreate clears it so a new screen never starts locked.
     */
    public static boolean isLocked;

    public String token;
    public String movieId;
    public String deviceType;
    public String deviceId;
    public String serverTag;
    public boolean returnResult;
    public final List<Uri> subtitles = new ArrayList<>();
    public View fadeView;
    public PlayerView playerView;
    public YouTubeOverlay youTubeOverlay;
    public PlayerLockHost lockHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        token = intent.getStringExtra("token");
        movieId = intent.getStringExtra("movie_id");
        deviceType = intent.getStringExtra("device_type");
        deviceId = intent.getStringExtra("device_id");
        serverTag = intent.getStringExtra("server_tag");
        returnResult = intent.getBooleanExtra("return_result", false);
        isLocked = false;
        ((TextView) findViewById(R.id.player_title)).setText(title);
        fadeView = findViewById(R.id.fade_view);
        playerView = findViewById(R.id.player_view);
        youTubeOverlay = findViewById(R.id.youtube_overlay);
        lockHost = findViewById(R.id.lock_host);
        lockHost.setOnClickListener(new ClickHandler(lockHost, 6));
        // Registered in onCreate, because the launcher must exist before the activity starts.
        ActivityResultLauncher<Intent> subtitlePicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SubtitlePickCallback(this));

        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Passes no view; the dialog gets the error message.
                new DialogActionClickListener(PlayerActivity.this, 3, error.getMessage()).onClick(null);
            }
        });
        playerView.setPlayer(player);
        youTubeOverlay.player = player;
        youTubeOverlay.overlayState = new OverlayState(this);
        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps never seek while locked.
                if (!isLocked) {
                    youTubeOverlay.onDoubleTap(e.getX());
                }
                return true;
            }
        });
        // While locked a touch only shows the lock host for a while, and never the controls; the
        // first touch after the lock host unlocked gives the controls back.
        playerView.setOnTouchListener((v, event) -> {
            if (isLocked) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewHints.showHint(lockHost, "", 1400L);
                }
                // Consumed, so PlayerView never gets the touch and shows no controls.
                return true;
            }
            // Controls come back on here, at the first touch after the lock host unlocked.
            playerView.setUseController(true);
            gestures.onTouchEvent(event);
            // Returning false lets PlayerView handle the touch too, so its controls still toggle.
            return false;
        });
        findViewById(R.id.btn_lock).setOnClickListener(v -> {
            isLocked = true;
            // Controls go off and the lock icon goes on together; the touch listener keeps the
            // controls off until unlock.
            playerView.setUseController(false);
            lockHost.setIconLock(true);
            ViewHints.showHint(lockHost, "", 1400L);
        });
        findViewById(R.id.btn_subtitle).setOnClickListener(v -> subtitlePicker.launch(
                new Intent(this, MediaStoreChooserActivity.class).putExtra("SUBTITLES", true)));

        MediaItem item = new MediaItem.Builder()
                .setUri(intent.getData())
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build())
                .build();
        // Start position in ms; without the extra, playback starts at 0.
        player.setMediaItem(item, intent.getIntExtra("position", 0));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void finish() {
        // player is null once a screen has been destroyed, and then nothing is returned or
        // uploaded.
        if (player != null) {
            // Milliseconds cut to int, which holds up to about 24.8 days.
            int position = (int) player.getCurrentPosition();
            if (returnResult) {
                setResult(RESULT_OK, new Intent().putExtra("position", position));
            }
            if (token != null && movieId != null) {
                // Uploaded in whole seconds, rounded down, so 95,400 ms sends "95". A new thread
                // keeps the upload off the main thread.
                new Thread(new ActivityTaskRunnable(this, 11, String.valueOf(position / 1000))).start();
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another player screen may have taken the shared player meanwhile; only this one's goes.
        if (player != null && player == playerView.getPlayer()) {
            player.release();
            // Cleared so that a later finish() neither reads nor uploads a released player.
            player = null;
        }
    }
}
