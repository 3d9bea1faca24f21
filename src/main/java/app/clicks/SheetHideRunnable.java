package app.clicks;

import com.valtano.views.TopSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Runnable that hides a TopSheetBehavior (sets its state to 5).
 * Both type values do the same work.
 */
public final class SheetHideRunnable implements Runnable {

    public final int ID_TYPE;
    public final TopSheetBehavior behavior;

    public SheetHideRunnable(TopSheetBehavior behavior, int ID_TYPE) {
        this.ID_TYPE = ID_TYPE;
        this.behavior = behavior;
    }

    @Override
    public final void run() {
        // Both branches are identical; any ID_TYPE hides the sheet.
        switch (ID_TYPE) {
            case 0:
                Intrinsics.checkNotNullParameter(behavior, "$Daig_no_acces");
                behavior.setState(5);
                break;
            default:
                Intrinsics.checkNotNullParameter(behavior, "$Daig_no_acces");
                behavior.setState(5);
                break;
        }
    }
}
