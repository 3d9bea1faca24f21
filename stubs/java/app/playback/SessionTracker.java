// Stands in for media3's DefaultPlaybackSessionManager (renamed into this package): one session,
// with its own id, per window index.
package app.playback;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.HashMap;
import java.util.UUID;

public final class SessionTracker {
    public final Timeline.Period period = new Timeline.Period();
    public final HashMap<Integer, Descriptor> sessions = new HashMap<>();

    public synchronized Descriptor getSession(int windowIndex, MediaPeriodId periodId) {
        // periodId is ignored; media3 also keys sessions by the window sequence number.
        return sessions.computeIfAbsent(windowIndex, i -> new Descriptor(UUID.randomUUID().toString()));
    }

    public static final class Descriptor {
        public final String id;

        public Descriptor(String id) {
            this.id = id;
        }
    }
}
