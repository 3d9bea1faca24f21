// Stands in for media3's video-size-changed listener event (a lambda in ExoPlayerImpl).
package player;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

public final class VideoSizeChangedEvent implements ListenerSet.Event<Player.Listener> {
    private final VideoSize videoSize;

    public VideoSizeChangedEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onVideoSizeChanged(videoSize);
    }
}
