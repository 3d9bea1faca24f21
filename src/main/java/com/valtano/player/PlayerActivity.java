package com.valtano.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.dispatch.BaseActivity;

import com.valtano.R;
import com.valtano.player.dtpv.youtube.YouTubeOverlay;

import commands.OverlayState;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the intent's URI from the "position" extra (ms) with its "title"; with "return_result",
 * finishing returns the position reached (ms) in the result's "position" extra. A double tap
 * seeks through the overlay; errors show in a dialog.
 */
public class PlayerActivity extends BaseActivity {
    public static ExoPlayer player;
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
        ((TextView) findViewById(R.id.player_title)).setText(title);
        fadeView = findViewById(R.id.fade_view);
        playerView = findViewById(R.id.player_view);
        youTubeOverlay = findViewById(R.id.youtube_overlay);

        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                new AlertDialog.Builder(PlayerActivity.this)
                        .setMessage(error.getMessage())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
        playerView.setPlayer(player);
        youTubeOverlay.player = player;
        youTubeOverlay.overlayState = new OverlayState(this);
        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isLocked) {
                    youTubeOverlay.onDoubleTap(e.getX());
                }
                return true;
            }
        });
        playerView.setOnTouchListener((v, event) -> {
            gestures.onTouchEvent(event);
            return false;
        });

        MediaItem item = new MediaItem.Builder()
                .setUri(intent.getData())
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build())
                .build();
        player.setMediaItem(item, (long) intent.getIntExtra("position", 0));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void finish() {
        if (returnResult && player != null) {
            Intent result = new Intent();
            result.putExtra("position", (int) player.getCurrentPosition());
            setResult(RESULT_OK, result);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another player screen may have taken the shared player meanwhile; only this one's goes.
        if (player != null && player == playerView.getPlayer()) {
            player.release();
            player = null;
        }
    }
}
