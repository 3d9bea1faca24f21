// Stands in for media3's AudioRendererEventListener.EventDispatcher posting an advancing position
// to its listener (renamed into this package); runs on the dispatcher's handler.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.l3_2;

public final class PositionNotifier implements Runnable {
    private final long positionUs;
    private final l3_2 dispatcher;

    public PositionNotifier(int kind, long positionUs, l3_2 dispatcher) {
        this.positionUs = positionUs;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ((AudioRendererEventListener) dispatcher.y).onAudioPositionAdvancing(positionUs);
    }
}
