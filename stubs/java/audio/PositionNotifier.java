// Stands in for media3's AudioRendererEventListener.EventDispatcher posting an advancing position
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.ObjectPair;

public final class PositionNotifier implements Runnable {
    private final long positionUs;
    private final ObjectPair dispatcher;

    public PositionNotifier(int kind, long positionUs, ObjectPair dispatcher) {
        this.positionUs = positionUs;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.second).onAudioPositionAdvancing(positionUs);
    }
}
