// Stands in for a media3-session helper (renamed into this package): hands a result to the player
// it is for.
package app.tasks;

import androidx.media3.session.SessionResult;

public final class MediaUtil {
    public static void sendResult(SessionPlayer player, SessionResult result) {
        player.result = result;
    }
}
