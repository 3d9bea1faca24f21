// Stands in for media3's SequenceableLoader in the shape ComponentWrapper implements (renamed).
package app.tasks2;

public interface SequenceableLoader {
    long getMinBufferedPosition();

    long getBufferedPositionUs();

    boolean continueLoading(long positionUs);

    boolean isLoading();

    void seekToUs(long positionUs);
}
