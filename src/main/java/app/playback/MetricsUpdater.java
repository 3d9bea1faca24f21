/*
 * Applies one decoder-counter report to a playback session. The kind chosen at construction
 * decides what happens, and only kinds other than 0, 1 and 2 change the session's frame totals.
 */
package app.playback;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import listeners.ListenerAction;
import androidx.media3.exoplayer.DecoderCounters;

public final class MetricsUpdater implements ListenerAction {
    public final int kind;
    public final DecoderCounters counters;

    public MetricsUpdater(int kind, DecoderCounters counters, EventTime eventInfo) {
        this.kind = kind;
        this.counters = counters;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            PlaybackSession playbackSession = (PlaybackSession) obj;
            return;
        }
        if (kind == 1) {
            PlaybackSession playbackSession = (PlaybackSession) obj;
            return;
        }
        // Any kind outside 0 to 2 adds this report's counts to the session's running totals. For
        // example, totals of 10 dropped and 500 played with counts 2 and 30 become 12 and 530.
        // Applying the same instance twice adds its counts twice.
        if (kind != 2) {
            // Throws ClassCastException before any total changes unless the session is a
            // PlaybackSessionImpl.
            PlaybackSessionImpl session = (PlaybackSessionImpl) ((PlaybackSession) obj);
            session.droppedFrames = session.droppedFrames + this.counters.droppedBufferCount;
            session.playedFrames += this.counters.renderedOutputBufferCount;
            return;
        }
        PlaybackSession playbackSession = (PlaybackSession) obj;
    }
}
