// Stands in for media3's private ExoPlayerImpl.MediaSourceHolderSnapshot: a media source's uid and
// its latest timeline.
package player;

import androidx.media3.common.Timeline;

public final class MediaSourceHolderSnapshot {
    public final Object uid;
    public Timeline timeline;

    public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
