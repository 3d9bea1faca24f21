package app.clicks;

import android.view.View;
import android.widget.ImageButton;

import com.valtano.activities.mobile.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Bottom sheet callback that restores the navigation button selection once the sheet is hidden.
 */
public final class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;
    public final ImageButton button;
    public final Ref.ObjectRef categoryHolder;
    public final ImageButton button1;
    public final ImageButton button2;
    public final ImageButton button3;

    public BottomSheetListener(MainActivity activity, ImageButton ibtn_categories, Ref.ObjectRef categoryHolder, ImageButton ibtn_new, ImageButton ibtn_search, ImageButton ibtn_exit) {
        super();
        this.activity = activity;
        this.button = ibtn_categories;
        this.categoryHolder = categoryHolder;
        this.button1 = ibtn_new;
        this.button2 = ibtn_search;
        this.button3 = ibtn_exit;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int state) {
        MainActivity mainActivity = activity;
        BottomSheetBehavior sheet = mainActivity.bottomSheet;
        Intrinsics.checkNotNull(sheet);
        // 5 is the hidden state of the bottom sheet.
        if (sheet.getState() == 5) {
            // When the categories button is selected, both the category and new buttons are
            // cleared; otherwise the flag decides which of the two is selected.
            if (button.isSelected()) {
                ((ImageButton) categoryHolder.element).setSelected(false);
                button1.setSelected(false);
            } else {
                ((ImageButton) categoryHolder.element).setSelected(!mainActivity.showingLatest);
                button1.setSelected(mainActivity.showingLatest);
            }
            // Search and exit are always cleared after the sheet is hidden.
            button2.setSelected(false);
            button3.setSelected(false);
        }
    }
}
