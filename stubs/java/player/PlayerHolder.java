// Stands in for media3's private ExoPlayerImpl.ComponentListener: the renderers' listener that
// leads back to its player.
package player;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class PlayerHolder implements AudioRendererEventListener, VideoRendererEventListener {
    public final ExoPlayerImpl player;

    public PlayerHolder(ExoPlayerImpl player) {
        this.player = player;
    }
}
