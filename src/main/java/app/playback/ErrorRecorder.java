/*
 * Records a playback error on a session when the action is applied to it; the kind given at
 * construction decides whether the error is stored.
 */
package app.playback;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;

import listeners.ListenerAction;

public final class ErrorRecorder implements ListenerAction {
    public final int kind;
    public final PlaybackException error;

    public ErrorRecorder(EventTime eventInfo, ExoPlaybackException error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        // Only kind 0 writes the error, and it throws ClassCastException unless the session is a
        // PlaybackSessionImpl. Any other kind leaves the session as it was.
        if (kind == 0) {
            ((PlaybackSessionImpl) ((PlaybackSession) obj)).error = this.error;
        } else {
            PlaybackSession playbackSession = (PlaybackSession) obj;
        }
    }
}
