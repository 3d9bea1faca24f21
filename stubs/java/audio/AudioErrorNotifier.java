// Stands in for media3's AudioRendererEventListener.EventDispatcher posting an audio sink error
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.l3_2;

public final class AudioErrorNotifier implements Runnable {
    private final l3_2 dispatcher;
    private final Exception exception;

    public AudioErrorNotifier(l3_2 dispatcher, Exception exception, int kind) {
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.y).onAudioSinkError(exception);
    }
}
