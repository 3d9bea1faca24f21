// Stands in for media3's AudioRendererEventListener.EventDispatcher posting an audio underrun
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.l3_2;

public final class UnderrunNotifier implements Runnable {
    private final l3_2 dispatcher;
    private final int bufferSize;
    private final long bufferSizeMs;
    private final long elapsedMs;

    public UnderrunNotifier(l3_2 dispatcher, int bufferSize, long bufferSizeMs, long elapsedMs, int kind) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.y).onAudioUnderrun(bufferSize, bufferSizeMs, elapsedMs);
    }
}
