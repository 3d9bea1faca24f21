/*
 * Handles a pick in the categories bottom sheet by switching the activity's grid to the chosen
 * category. It resets the activity's paging state, empties the item list and notifies the grid
 * adapter. It then puts the category description in the header, closes the sheet and moves the tab
 * selection to the categories button. The categories button is read through a Ref.ObjectRef, so
 * whichever button the holder has at click time is the one marked selected.
 */
package app.clicks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.denzcoskun.imageslider.ImageSlider;
import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ixroTra.Categorie;

/**
 * Category sheet item click listener
 */
public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;
    public final BottomSheetDialog categories_SheetDialog;
    public final Ref.ObjectRef ibtn_categories;
    public final ImageButton ibtn_recent;
    public final ImageButton ibtn_Fav;
    public final ImageButton ibtn_plus;
    public final ImageButton ibtn_free;
    public final ImageSlider category_slider;

    public CategoryItemClickListener(MainActivity mainActivity, BottomSheetDialog categories_SheetDialog, Ref.ObjectRef ibtn_categories, ImageButton ibtn_recent, ImageButton ibtn_Fav, ImageButton ibtn_plus, ImageButton ibtn_free, ImageSlider category_slider) {
        this.activity = mainActivity;
        this.categories_SheetDialog = categories_SheetDialog;
        this.ibtn_categories = ibtn_categories;
        this.ibtn_recent = ibtn_recent;
        this.ibtn_Fav = ibtn_Fav;
        this.ibtn_plus = ibtn_plus;
        this.ibtn_free = ibtn_free;
        this.category_slider = category_slider;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BottomSheetDialog categories_SheetDialog = this.categories_SheetDialog;
        Intrinsics.checkNotNullParameter(categories_SheetDialog, "$categories_SheetDialog");
        Ref.ObjectRef ibtn_categories = this.ibtn_categories;
        Intrinsics.checkNotNullParameter(ibtn_categories, "$ibtn_categories");
        // Latest mode goes off, and paging starts again from page 1 with more pages expected, now
        // for this category.
        activity.showingLatest = false;
        activity.nextPage = 1;
        // This must be set before the header lookup, which reads categoryIndex. Position has to be
        // a valid index into activity.categories or that get throws.
        activity.categoryIndex = position;
        activity.items.clear();
        activity.hasMorePages = true;
        BaseAdapter gridAdapter = activity.gridAdapter;
        Intrinsics.checkNotNull(gridAdapter);
        // Emptying the list and then notifying leaves the grid blank until items are added again.
        gridAdapter.notifyDataSetChanged();
        ((TextView) activity.headerView.findViewById(R.id.txt_cat_name)).setText(((Categorie) activity.categories.get(activity.categoryIndex)).getDescription());
        // The sheet closes only after the header text is set from the chosen category.
        categories_SheetDialog.dismiss();
        ((ImageButton) ibtn_categories.element).setSelected(true);
        this.ibtn_recent.setSelected(false);
        this.ibtn_Fav.setSelected(false);
        this.ibtn_plus.setSelected(false);
        this.ibtn_free.setSelected(false);
        // The slider is hidden for a category; CategoryTabClickListener kind 0 makes it visible
        // again.
        this.category_slider.setVisibility(View.GONE);
    }
}
