// Stands in for media3's package-private ExoPlayerImplInternal: delivers a player message to its
// target.
package player;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;

public final class ExoPlayerImplInternal {
    private ExoPlayerImplInternal() {
    }

    public static void deliverMessage(PlayerMessage message) throws ExoPlaybackException {
        if (message.isCanceled()) {
            return;
        }
        try {
            message.getTarget().handleMessage(message.getType(), message.getPayload());
        } finally {
            message.markAsProcessed(true);
        }
    }
}
