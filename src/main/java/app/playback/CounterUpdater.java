/*
 * Feeds playback analytics samples into per-session running totals. Each instance captures an
 * event's time and its duration and count values, and accept applies them to the
 * PlaybackSessionImpl it receives. Kinds other than 0 resolve the session id from the event's
 * timeline position through the shared SessionTracker. They then add the captured values to two
 * maps keyed by that id.
 */
package app.playback;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

import listeners.ListenerAction;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.HashMap;

public final class CounterUpdater implements ListenerAction {
    public final int kind;
    public final EventTime owner;
    public final int totalDurationMs;
    public final long eventCount;

    public CounterUpdater(final EventTime owner, final int totalDurationMs, final long eventCount, final long n3, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.totalDurationMs = totalDurationMs;
        this.eventCount = eventCount;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        // Kind 0 only checks the argument is a PlaybackSession; any other kind accumulates per-session
        // totals.
        switch (kind) {
            case 0: {
                ((PlaybackSession)o).getClass();
                return;
            }
            default: {
                // A session that is not a PlaybackSessionImpl throws ClassCastException here,
                // before any total changes.
                final PlaybackSessionImpl counterState = (PlaybackSessionImpl)((PlaybackSession)o);
                counterState.getClass();
                final EventTime owner = this.owner;
                final MediaPeriodId periodId = owner.mediaPeriodId;
                // Events with no media period have no session to charge, so both maps stay
                // unchanged.
                if (periodId != null) {
                    final SessionTracker tracker = counterState.tracker;
                    final Timeline timeline = owner.timeline;
                    final String sessionId;
                    // The tracker's shared Period is filled in by getPeriodByUid and read at once,
                    // so holding the tracker lock keeps another caller from overwriting it between
                    // the lookup and the session resolution.
                    synchronized (tracker) {
                        sessionId = tracker.getSession(timeline.getPeriodByUid(periodId.periodUid, tracker.period).windowIndex, periodId).id;
                    }
                    // Add this sample to the running per-session totals
                    final HashMap durations = counterState.durationTotals;
                    final Long duration = (Long) durations.get(sessionId);
                    final HashMap counts = counterState.eventTotals;
                    final Long count = (Long) counts.get(sessionId);
                    // A missing entry counts as zero: with no stored value and totalDurationMs 120
                    // the entry becomes 120, and a stored 500 becomes 620.
                    durations.put(sessionId, (duration == null ? 0L : duration.longValue()) + this.totalDurationMs);
                    counts.put(sessionId, (count != null ? count.longValue() : 0L) + this.eventCount);
                }
                return;
            }
        }
    }
}
