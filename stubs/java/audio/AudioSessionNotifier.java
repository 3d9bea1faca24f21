// Stands in for media3's AudioRendererEventListener.EventDispatcher posting a skip-silence change
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.ObjectPair;

public final class AudioSessionNotifier implements Runnable {
    private final ObjectPair dispatcher;
    private final boolean enabled;

    public AudioSessionNotifier(int kind, ObjectPair dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.second).onSkipSilenceEnabledChanged(enabled);
    }
}
