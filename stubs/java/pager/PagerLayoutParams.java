// Stands in for ViewPager.LayoutParams, whose position field ViewPager keeps package-private.
package pager;

import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int position;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
