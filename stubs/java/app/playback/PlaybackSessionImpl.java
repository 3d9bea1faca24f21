// Stands in for media3's MediaMetricsListener state (renamed into this package): the per-session
// totals and the last error, load type, frame counts and discontinuity the events leave on it.
package app.playback;

import androidx.media3.common.PlaybackException;

import java.util.HashMap;

public class PlaybackSessionImpl implements PlaybackSession {
    public final SessionTracker tracker = new SessionTracker();
    public final HashMap durationTotals = new HashMap();
    public final HashMap eventTotals = new HashMap();
    public int loadType;
    public PlaybackException error;
    public int droppedFrames;
    public int playedFrames;
    public int reason;
    public boolean reasonOneSeen;
}
