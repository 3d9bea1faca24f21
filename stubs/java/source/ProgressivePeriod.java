// Stands in for media3's package-private ProgressiveMediaPeriod: the seek map, duration and
// preparation state that a new seek map updates.
package source;

import androidx.media3.common.C;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

public final class ProgressivePeriod {
    /** Told the source's duration, seekability and liveness. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    public SeekMap seekTable;
    public IcyHeaders icyHeaders;
    public long durationUs = C.TIME_UNSET;
    public boolean lengthKnown;
    public boolean isLive;
    public int dataType;
    public boolean prepared;

    public ProgressivePeriod(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only sets prepared; media3's also builds track state and notifies its callback.
     */
    public void maybeFinishPrepare() {
        if (!prepared && seekTable != null) {
            prepared = true;
        }
    }
}
