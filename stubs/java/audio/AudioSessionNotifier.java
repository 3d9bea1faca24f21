// Stands in for media3's AudioRendererEventListener.EventDispatcher posting a skip-silence change
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.l3_2;

public final class AudioSessionNotifier implements Runnable {
    private final l3_2 dispatcher;
    private final boolean enabled;

    public AudioSessionNotifier(int kind, l3_2 dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.y).onSkipSilenceEnabledChanged(enabled);
    }
}
