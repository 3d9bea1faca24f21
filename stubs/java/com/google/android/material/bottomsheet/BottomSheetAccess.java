// Reaches BottomSheetBehavior's package-private drag helper and state setter, which Material keeps
// from other packages, for androidx.activity.SharedTask's branch 25.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public final class BottomSheetAccess {
    private BottomSheetAccess() {
    }

    public static ViewDragHelper viewDragHelper(BottomSheetBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
