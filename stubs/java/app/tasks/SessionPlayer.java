// Stands in for media3-session's PlayerWrapper (renamed into this package): a ForwardingPlayer whose
// numbered commands are the session stub's player calls (the numbers are the shrunk lambda ids; the
// call each one makes is this stand-in's choice). Each runs only when the player makes its command
// available. It also gives its state as a bundle for controllers.
package app.tasks;

import android.os.Bundle;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.SessionResult;

import java.util.List;

public class SessionPlayer extends ForwardingPlayer {
    public SessionResult result;

    public SessionPlayer(Player player) {
        super(player);
    }

    public void runCommand15() { if (isCommandAvailable(COMMAND_PLAY_PAUSE)) play(); }
    public void runCommand18() { if (isCommandAvailable(COMMAND_PLAY_PAUSE)) pause(); }
    public void runCommand20() { if (isCommandAvailable(COMMAND_PREPARE)) prepare(); }
    public void runCommand21() { if (isCommandAvailable(COMMAND_SEEK_TO_DEFAULT_POSITION)) seekToDefaultPosition(); }
    public void runCommand22() { if (isCommandAvailable(COMMAND_SEEK_TO_NEXT)) seekToNext(); }
    public void runCommand23() { if (isCommandAvailable(COMMAND_SEEK_TO_PREVIOUS)) seekToPrevious(); }
    public void runCommand24() { if (isCommandAvailable(COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)) seekToNextMediaItem(); }
    public void runCommand25() { if (isCommandAvailable(COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)) seekToPreviousMediaItem(); }
    public void runCommand26() { if (isCommandAvailable(COMMAND_SEEK_BACK)) seekBack(); }
    public void runCommand28() { if (isCommandAvailable(COMMAND_SEEK_FORWARD)) seekForward(); }
    public void runDefaultCommand() { if (isCommandAvailable(COMMAND_CHANGE_MEDIA_ITEMS)) clearMediaItems(); }

    @Override
    public void stop() {
        if (isCommandAvailable(COMMAND_STOP)) super.stop();
    }

    public void setItems(List items) {
        if (isCommandAvailable(COMMAND_CHANGE_MEDIA_ITEMS)) setMediaItems(items);
    }

    public void applyPair(int from, int to) {
        if (isCommandAvailable(COMMAND_CHANGE_MEDIA_ITEMS)) moveMediaItem(from, to);
    }

    public Bundle createPlayerInfo() {
        Bundle info = new Bundle();
        info.putInt("playbackState", getPlaybackState());
        info.putBoolean("playWhenReady", getPlayWhenReady());
        info.putLong("currentPosition", getCurrentPosition());
        MediaItem item = getCurrentMediaItem();
        if (item != null) {
            info.putBundle("mediaItem", item.toBundle());
        }
        return info;
    }
}
