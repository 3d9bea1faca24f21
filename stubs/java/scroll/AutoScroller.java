// Stands in for androidx.core's AutoScrollHelper for a ListView (its fields are private): the
// flags of the animation runnable, its scroller state, and the list it scrolls.
package scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean active;
    public boolean needsStart;
    public boolean needsCancel;
    public final ScrollerState state = new ScrollerState();
    public final View scrollView;
    public final ListView target;

    public AutoScroller(ListView target) {
        this.scrollView = target;
        this.target = target;
    }

    /** True while the list can still move in the scroller's direction. */
    public boolean isScrollable() {
        return target.canScrollList(state.scale < 0 ? -1 : 1);
    }
}
