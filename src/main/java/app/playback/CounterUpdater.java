package app.playback;

import app.inappmessaging.dispatch.PlaybackState;

import listeners.ListenerAction;

import media.PeriodId;

import java.util.HashMap;

public final class CounterUpdater implements ListenerAction {
    public final int kind;
    public final Session owner;
    public final int eventCount;
    public final long totalDurationMs;

    /**
     * The fourth long argument is not stored.
     */
    public CounterUpdater(final Session owner, final int eventCount, final long totalDurationMs, final long n3, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.eventCount = eventCount;
        this.totalDurationMs = totalDurationMs;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        // Kind 0 only checks the argument is a Holder; any other kind accumulates per-session
        // totals.
        switch (kind) {
            case 0: {
                ((Holder)o).getClass();
                return;
            }
            default: {
                final CounterState counterState = (CounterState)((Holder)o);
                counterState.getClass();
                final Session owner = this.owner;
                final PeriodId periodId = owner.periodId;
                // Samples without a period id are dropped without being counted.
                if (periodId != null) {
                    final SessionTracker tracker = counterState.tracker;
                    final PlaybackState state = owner.state;
                    final String sessionId;
                    // Only the session lookup holds the tracker lock; the map updates below run
                    // outside it.
                    synchronized (tracker) {
                        sessionId = tracker.getSession(state.lookup(periodId.key, tracker.period).index, periodId).id;
                    }
                    // Add this sample to the running per-session totals
                    final HashMap durations = counterState.durationTotals;
                    final Long duration = (Long) durations.get(sessionId);
                    final HashMap counts = counterState.eventTotals;
                    final Long count = (Long) counts.get(sessionId);
                    // A session not yet in the maps starts from zero; a stored 1500 ms plus a 300
                    // ms sample becomes 1800.
                    durations.put(sessionId, (duration == null ? 0L : duration.longValue()) + this.totalDurationMs);
                    counts.put(sessionId, (count != null ? count.longValue() : 0L) + this.eventCount);
                }
                return;
            }
        }
    }
}
