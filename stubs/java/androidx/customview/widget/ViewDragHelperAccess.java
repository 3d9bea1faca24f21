// Reaches ViewDragHelper's package-private drag-state setter, which it keeps from other packages,
// for androidx.activity.SharedTask's branch 6.
package androidx.customview.widget;

public final class ViewDragHelperAccess {
    private ViewDragHelperAccess() {
    }

    public static void setDragState(ViewDragHelper helper, int state) {
        helper.setDragState(state);
    }
}
