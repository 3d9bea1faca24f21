// Stands in for media3's package-private PlaylistTimeline: the playlist's child timelines, one per
// media source, joined end to end.
package player;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.AbstractConcatenatedTimeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.Arrays;

public final class PlaylistTimeline extends AbstractConcatenatedTimeline {
    public final Timeline[] timelines;
    private final Object[] uids;
    private final int[] firstWindowIndices;
    private final int[] firstPeriodIndices;
    private final int windowCount;
    private final int periodCount;

    public PlaylistTimeline(Timeline[] timelines, Object[] uids) {
        // Builds its own DefaultShuffleOrder for the timeline count, unlike media3's
        // PlaylistTimeline, which is handed the player's shuffle order. So shuffled window order
        // here does not follow any shuffle order the player has set.
        super(false, new ShuffleOrder.DefaultShuffleOrder(timelines.length));
        this.timelines = timelines;
        this.uids = uids;
        firstWindowIndices = new int[timelines.length];
        firstPeriodIndices = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        for (int i = 0; i < timelines.length; i++) {
            firstWindowIndices[i] = windows;
            firstPeriodIndices[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
        }
        windowCount = windows;
        periodCount = periods;
    }

    @Override
    protected int getChildIndexByPeriodIndex(int periodIndex) {
        return Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
    }

    @Override
    protected int getChildIndexByWindowIndex(int windowIndex) {
        return Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    }

    @Override
    protected int getChildIndexByChildUid(Object childUid) {
        int index = Arrays.asList(uids).indexOf(childUid);
        return index < 0 ? C.INDEX_UNSET : index;
    }

    @Override
    protected Timeline getTimelineByChildIndex(int childIndex) {
        return timelines[childIndex];
    }

    @Override
    protected int getFirstPeriodIndexByChildIndex(int childIndex) {
        return firstPeriodIndices[childIndex];
    }

    @Override
    protected int getFirstWindowIndexByChildIndex(int childIndex) {
        return firstWindowIndices[childIndex];
    }

    @Override
    protected Object getChildUidByChildIndex(int childIndex) {
        return uids[childIndex];
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }
}
