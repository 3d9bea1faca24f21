// Reaches ViewPager's package-private scroll-state and populate steps, which it keeps from other
// packages, for androidx.activity.SharedTask's branch 15.
package androidx.viewpager.widget;

public final class ViewPagerAccess {
    private ViewPagerAccess() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
