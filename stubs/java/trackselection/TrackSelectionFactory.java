// Stands in for media3's ExoTrackSelection.Factory (renamed into this package).
package trackselection;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public interface TrackSelectionFactory {
    ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, BandwidthMeter bandwidthMeter);
}
