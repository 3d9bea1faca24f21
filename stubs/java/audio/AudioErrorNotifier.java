// Stands in for media3's AudioRendererEventListener.EventDispatcher posting an audio sink error
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.ObjectPair;

public final class AudioErrorNotifier implements Runnable {
    private final ObjectPair dispatcher;
    private final Exception exception;

    public AudioErrorNotifier(ObjectPair dispatcher, Exception exception, int kind) {
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.second).onAudioSinkError(exception);
    }
}
