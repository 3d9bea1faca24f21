// Stands in for a media3-session result callback (renamed into this package).
package app.tasks;

import androidx.media3.session.SessionResult;

public interface SessionListener {
    void onResult(SessionPlayer player, SessionResult result);
}
