package app.playback;

import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

import listeners.ListenerAction;

/**
 * Both branches only cast the argument to PlaybackSession and discard it, so any other argument throws
 * ClassCastException and null throws NullPointerException.
 */
public final class ClosureConsumer implements ListenerAction {
    public final int kind;

    public ClosureConsumer(final EventTime session, final MediaMetadata entryMetadata, final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            default: {
                ((PlaybackSession) o).getClass();
                return;
            }
            case 0: {
                ((PlaybackSession) o).getClass();
            }
        }
    }
}
