// Stands in for media3-session's package-private PlayerWrapper: the session's player, which also
// gives its state as a bundle for controllers.
package app.tasks;

import android.os.Bundle;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class SessionPlayer extends ForwardingPlayer {
    public SessionPlayer(Player player) {
        super(player);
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
