// Stands in for media3-session's package-private MediaSessionImpl as seen when its player changes:
// the legacy stub, the player, its listener, the player info and who sends it on; and as a library
// callback asked for a request (kind 0: seek the player to the value, in ms).
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;

public class SessionCallbacks {
    public final LegacyStub legacyStub;
    public final InfoDispatcher infoDispatcher;
    public SessionPlayer player;
    public SessionPlayerListener playerListener;
    public Bundle playerInfo;

    public SessionCallbacks(LegacyStub legacyStub, InfoDispatcher infoDispatcher) {
        this.legacyStub = legacyStub;
        this.infoDispatcher = infoDispatcher;
    }

    public Object request(int kind, long value) {
        if (kind == 0 && player != null) {
            player.seekTo(value);
        }
        return new androidx.media3.session.SessionResult(androidx.media3.session.SessionResult.RESULT_SUCCESS);
    }

    /** The legacy (media1) side of the session: its callback and its MediaSessionCompat. */
    public static final class LegacyStub {
        public final LegacyCallback legacyCallback;
        public final MediaSessionCompat sessionCompat;

        public LegacyStub(LegacyCallback legacyCallback, MediaSessionCompat sessionCompat) {
            this.legacyCallback = legacyCallback;
            this.sessionCompat = sessionCompat;
        }
    }

    /** Told when the session's player is replaced. */
    public interface LegacyCallback {
        void onPlayerChanged(int seq, SessionPlayer oldPlayer, SessionPlayer newPlayer) throws RemoteException;
    }

    /** Sends the player info on to the controllers. */
    public interface InfoDispatcher {
        void dispatch(boolean excludeTimeline, boolean excludeTracks);
    }
}
