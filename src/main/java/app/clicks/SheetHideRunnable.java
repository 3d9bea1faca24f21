package app.clicks;

import com.valtano.views.TopSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Runnable that hides a TopSheetBehavior (sets its state to STATE_HIDDEN).
 * Both type values do the same work.
 */
public final class SheetHideRunnable implements Runnable {

    public final int kind;
    public final TopSheetBehavior behavior;

    public SheetHideRunnable(TopSheetBehavior behavior, int kind) {
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public final void run() {
        // Both branches are identical; any kind hides the sheet.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(behavior, "$Daig_no_acces");
                behavior.setState(TopSheetBehavior.STATE_HIDDEN);
                break;
            default:
                Intrinsics.checkNotNullParameter(behavior, "$Daig_no_acces");
                behavior.setState(TopSheetBehavior.STATE_HIDDEN);
                break;
        }
    }
}
