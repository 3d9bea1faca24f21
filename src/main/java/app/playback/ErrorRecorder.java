package app.playback;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;

import app.util.ObjectAction;

public final class ErrorRecorder implements ObjectAction {
    public final int kind;
    public final PlaybackException error;

    /**
     * The event info is dropped; the error is kept for kind 0.
     */
    public ErrorRecorder(EventInfo eventInfo, ExoPlaybackException error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 stores the error on the session, replacing any earlier one; other kinds only cast
        // and change nothing.
        int i = this.kind;
        if (i == 0) {
            ((PlaybackSessionImpl) ((PlaybackSession) obj)).error = this.error;
        } else {
            PlaybackSession playbackSession = (PlaybackSession) obj;
        }
    }
}
