// Stands in for media3's AudioRendererEventListener.EventDispatcher posting an audio underrun
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.ObjectPair;

public final class UnderrunNotifier implements Runnable {
    private final ObjectPair dispatcher;
    private final int bufferSize;
    private final long bufferSizeMs;
    private final long elapsedMs;

    public UnderrunNotifier(ObjectPair dispatcher, int bufferSize, long bufferSizeMs, long elapsedMs, int kind) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.second).onAudioUnderrun(bufferSize, bufferSizeMs, elapsedMs);
    }
}
