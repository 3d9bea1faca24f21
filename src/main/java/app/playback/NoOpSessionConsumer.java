/*
 * Gives a session callback a fixed kind while reading nothing from the event arguments it is built
 * with.
 */
package app.playback;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import listeners.ListenerAction;

/** Accepts a session without changing it, whatever the kind. */
public final class NoOpSessionConsumer implements ListenerAction {
    public final int kind;

    public NoOpSessionConsumer(EventTime eventInfo, String value, long first, long second, int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        // Both branches only cast the argument, so anything other than a PlaybackSession fails
        // with ClassCastException.
        if (kind == 0) {
            PlaybackSession playbackSession = (PlaybackSession) obj;
        } else {
            PlaybackSession playbackSession = (PlaybackSession) obj;
        }
    }
}
