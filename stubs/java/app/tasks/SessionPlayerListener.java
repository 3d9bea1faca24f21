// Stands in for media3-session's MediaSessionImpl.PlayerListener: the listener a session adds to
// its player.
package app.tasks;

import androidx.media3.common.Player;

public final class SessionPlayerListener implements Player.Listener {
    public final SessionCallbacks session;
    public final SessionPlayer player;

    public SessionPlayerListener(SessionCallbacks session, SessionPlayer player) {
        this.session = session;
        this.player = player;
    }
}
