/*
 * Click handler for two navigation tabs on the main screen, chosen by the constructor used: the
 * first builds kind 0, the latest movies tab, and the second builds kind 1, the favourites tab.
 * Each branch moves the selected state among the tab buttons and sets the header text. It also
 * empties the activity's item list, refreshes the grid, sets the slider's visibility and hides the
 * activity's bottom sheet. Both branches write the same activity fields as
 * CategoryItemClickListener, so these listeners overwrite each other's paging state. The
 * categories button is read from a Ref.ObjectRef at click time.
 */
package app.clicks;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.denzcoskun.imageslider.ImageSlider;
import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Nav item click listener
 */
public final class CategoryTabClickListener implements View.OnClickListener {

    public final int kind;

    public final Ref.ObjectRef ibtn_categories;
    public final ImageButton ibtn_recent;
    public final ImageButton ibtn_Fav;
    public final ImageButton ibtn_free;
    public final ImageSlider category_slider;

    //constructor 1
    public CategoryTabClickListener(Ref.ObjectRef ul_ibtn_categories, ImageButton ibtn_recent, ImageButton ibtn_Fav, ImageButton ibtn_catABC, MainActivity mainActivity, ImageSlider category_slider) {
        // Kind 0: the latest movies tab.
        this.kind=0;
        this.ibtn_categories = ul_ibtn_categories;
        this.ibtn_recent = ibtn_recent;
        this.ibtn_Fav = ibtn_Fav;
        // The constructor argument named ibtn_catABC is stored as ibtn_free.
        this.ibtn_free = ibtn_catABC;
        this.activity = mainActivity;
        this.category_slider = category_slider;
    }

    public final MainActivity activity;

    //Constructor 2
    public CategoryTabClickListener(MainActivity mainActivity, Ref.ObjectRef ibtn_categories, ImageButton ibtn_recent, ImageButton ibtn_Fav, ImageButton ibtn_free, ImageSlider category_slider) {
        // Kind 1: the favourites tab. The activity comes first here, unlike in the first
        // constructor.
        this.kind = 1;
        this.activity = mainActivity;
        this.ibtn_categories = ibtn_categories;
        this.ibtn_recent = ibtn_recent;
        this.ibtn_Fav = ibtn_Fav;
        this.ibtn_free= ibtn_free;
        this.category_slider = category_slider;
    }

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0:

                Ref.ObjectRef ibtn_categories = this.ibtn_categories;
                MainActivity activity = this.activity;
                ImageSlider category_slider = this.category_slider;
                Intrinsics.checkNotNullParameter(ibtn_categories, "$ibtn_categories");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ImageButton) ibtn_categories.element).setSelected(false);
                this.ibtn_recent.setSelected(true);
                this.ibtn_Fav.setSelected(false);
                this.ibtn_free.setSelected(false);
                ((TextView) activity.headerView.findViewById(R.id.txt_cat_name)).setText("أحدث الافلام");
                // The header now reads "latest movies". Latest mode with page 1 and hasMorePages
                // true restarts paging. Unlike kind 1, this branch runs even while the loading bar
                // is visible.
                activity.showingLatest = true;
                activity.nextPage = 1;
                activity.items.clear();
                activity.hasMorePages = true;
                BaseAdapter gridAdapter = activity.gridAdapter;
                Intrinsics.checkNotNull(gridAdapter);
                gridAdapter.notifyDataSetChanged();
                // The slider is shown only in latest mode.
                category_slider.setVisibility(View.VISIBLE);
                BottomSheetBehavior bottomSheetBehavior = activity.bottomSheet;
                Intrinsics.checkNotNull(bottomSheetBehavior);
                // Switching tab closes any panel that is open.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            default:
                MainActivity activity2 = this.activity;
                Ref.ObjectRef ibtn_categories_2 = this.ibtn_categories;
                ImageButton ibtn_recent2 = this.ibtn_recent;
                ImageButton ibtn_Fav2 = this.ibtn_Fav;
                ImageButton ibtn_free2 = this.ibtn_free;
                ImageSlider category_slider2 = this.category_slider;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(ibtn_categories_2, "$ibtn_categories");
                View loadingBar2 = activity2.loadingBar;
                Intrinsics.checkNotNull(loadingBar2);
                // ignore the click while loading is in progress
                if (loadingBar2.getVisibility() != View.VISIBLE) {
                    ((ImageButton) ibtn_categories_2.element).setSelected(false);
                    // Here ibtn_free is the button marked selected, while the categories, recent
                    // and Fav buttons are cleared; the header becomes "favourites".
                    ibtn_recent2.setSelected(false);
                    ibtn_Fav2.setSelected(false);
                    ibtn_free2.setSelected(true);
                    ((TextView) activity2.headerView.findViewById(R.id.txt_cat_name)).setText("المفضلة");
                    // Latest mode goes off. Only the list and hasMorePages are reset here;
                    // nextPage keeps its value.
                    activity2.showingLatest = false;
                    activity2.items.clear();
                    activity2.hasMorePages = true;
                    BaseAdapter gridAdapter2 = activity2.gridAdapter;
                    Intrinsics.checkNotNull(gridAdapter2);
                    gridAdapter2.notifyDataSetChanged();
                    category_slider2.setVisibility(View.GONE);
                    BottomSheetBehavior bottomSheetBehavior_2 = activity2.bottomSheet;
                    Intrinsics.checkNotNull(bottomSheetBehavior_2);
                    // Same sheet hiding as kind 0.
                    bottomSheetBehavior_2.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
        }
    }
}
