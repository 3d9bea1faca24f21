package app.clicks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * A reusable OnClickListener that closes (hides) a bottom sheet dialog
 * by setting its behavior state to STATE_HIDDEN.
 *
 * The {@code kind} constant only tells which captured dialog this instance
 * stands for; every kind hides its dialog.
 */
public final class SheetCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SheetCloseClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // All kinds do the same hide; the kind only records which dialog the instance was created
        // for.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$show_mInfo_SheetDialog");
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(dialog, "$bSheetDialog");
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }
}
