// Stands in for media3-session's package-private MediaSessionImpl as its controllers see it: the
// player, token, handler and activity, and the commands a connecting controller gets.
package mediasession;

import android.app.PendingIntent;
import android.os.Handler;

import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionToken;

import app.tasks.SessionPlayer;

public final class SessionImpl {
    public final SessionPlayer player;
    public final SessionToken token;
    public final Handler sessionHandler;
    public PendingIntent sessionActivity;
    public boolean released;

    public SessionImpl(SessionPlayer player, SessionToken token, Handler sessionHandler) {
        this.player = player;
        this.token = token;
        this.sessionHandler = sessionHandler;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * This always accepts with the default commands, while media3 asks the session's callback.
     */
    public MediaSession.ConnectionResult onConnect() {
        return MediaSession.ConnectionResult.accept(
                MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS,
                MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS);
    }
}
