/*
 * Keeps the bottom navigation buttons' selection in step with the activity's bottom sheet. Once
 * the sheet is hidden, it recomputes which tab button is selected from favButton's state and the
 * activity's showingLatest flag. categoryHolder's element is read at callback time, so it can be
 * assigned after this listener is built.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageButton;

import com.valtano.activities.mobile.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;
    public final ImageButton favButton;
    public final Ref.ObjectRef categoryHolder;
    public final ImageButton recentButton;
    public final ImageButton accountButton;
    public final ImageButton settingsButton;

    public BottomSheetListener(MainActivity activity, ImageButton favButton, Ref.ObjectRef categoryHolder, ImageButton recentButton, ImageButton accountButton, ImageButton settingsButton) {
        super();
        this.activity = activity;
        this.favButton = favButton;
        this.categoryHolder = categoryHolder;
        this.recentButton = recentButton;
        this.accountButton = accountButton;
        this.settingsButton = settingsButton;
    }

    /**
     * Slide progress is ignored; only state changes update the buttons.
     */
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int state) {
        MainActivity mainActivity = activity;
        BottomSheetBehavior sheet = mainActivity.bottomSheet;
        Intrinsics.checkNotNull(sheet);
        // The state is read from activity.bottomSheet rather than from the state argument, so the
        // activity's sheet must be set before callbacks arrive; a null sheet throws.
        if (sheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            // When the favourites button is selected, both the category and recent buttons are
            // cleared; otherwise the flag decides which of the two is selected.
            if (favButton.isSelected()) {
                ((ImageButton) categoryHolder.element).setSelected(false);
                recentButton.setSelected(false);
            } else {
                ((ImageButton) categoryHolder.element).setSelected(!mainActivity.showingLatest);
                recentButton.setSelected(mainActivity.showingLatest);
            }
            // Account and settings are always cleared after the sheet is hidden.
            accountButton.setSelected(false);
            settingsButton.setSelected(false);
        }
    }
}
