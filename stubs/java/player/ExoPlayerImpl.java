// Stands in for media3's package-private ExoPlayerImpl: the state that its playback-info,
// video-size and video-output updates change.
package player;

import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds player state in public fields that the two update methods overwrite.
 */
public final class ExoPlayerImpl {
    public final AnalyticsCollector analyticsCollector;
    public final ListenerSet<Player.Listener> listeners;
    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public PlaybackInfo playbackInfo =
            new PlaybackInfo(Timeline.EMPTY, new MediaSource.MediaPeriodId(new Object()), C.TIME_UNSET, 0);
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = C.INDEX_UNSET;
    public long maskingWindowPositionMs;
    public VideoSize videoSize = VideoSize.UNKNOWN;
    public Object videoOutput;

    public ExoPlayerImpl(Looper looper, AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
        this.listeners = new ListenerSet<>(looper, Clock.DEFAULT, (listener, flags) -> { });
    }

    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason,
            int playWhenReadyChangeReason, boolean seekProcessed, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs,
            int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        // The other arguments are ignored; media3's version also compares the old and new states
        // and notifies listeners.
        this.playbackInfo = playbackInfo;
    }

    public void setVideoOutputInternal(Object videoOutput) {
        this.videoOutput = videoOutput;
    }
}
