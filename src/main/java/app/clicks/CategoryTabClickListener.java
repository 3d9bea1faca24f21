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

    public final int switching_field;

    public final Ref.ObjectRef $ibtn_categories;
    public final ImageButton $ibtn_recent;
    public final ImageButton $ibtn_Fav;
    public final ImageButton $ibtn_free;
    public final ImageSlider $category_slider;

    //constructor 1
    public CategoryTabClickListener(Ref.ObjectRef ul_ibtn_categories, ImageButton ibtn_recent, ImageButton ibtn_Fav, ImageButton ibtn_catABC, MainActivity mainActivity, ImageSlider category_slider) {
        this.switching_field=0;
        this.$ibtn_categories = ul_ibtn_categories;
        this.$ibtn_recent = ibtn_recent;
        this.$ibtn_Fav = ibtn_Fav;
        // The constructor argument named ibtn_catABC is stored as $ibtn_free.
        this.$ibtn_free = ibtn_catABC;
        this.this$0 = mainActivity;
        this.$category_slider = category_slider;
    }

    public final MainActivity this$0;

    //Constructor 2
    public CategoryTabClickListener(MainActivity mainActivity, Ref.ObjectRef ibtn_categories, ImageButton ibtn_recent, ImageButton ibtn_Fav, ImageButton ibtn_free, ImageSlider category_slider) {
        this.switching_field = 1;
        this.this$0 = mainActivity;
        this.$ibtn_categories = ibtn_categories;
        this.$ibtn_recent = ibtn_recent;
        this.$ibtn_Fav = ibtn_Fav;
        this.$ibtn_free= ibtn_free;
        this.$category_slider = category_slider;
    }

    @Override
    public final void onClick(View v) {
        switch (switching_field){
            case 0:

                int defaultSpanCount = MainActivity.adDuration;
                Ref.ObjectRef $ibtn_categories = this.$ibtn_categories;
                MainActivity this$0 = this.this$0;
                ImageButton $ibtn_free = this.$ibtn_free;
                ImageSlider $category_slider = this.$category_slider;
                Intrinsics.checkNotNullParameter($ibtn_categories, "$ibtn_categories");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((ImageButton) $ibtn_categories.element).setSelected(false);
                this.$ibtn_recent.setSelected(true);
                this.$ibtn_Fav.setSelected(false);
                this.$ibtn_free.setSelected(false);
                ((TextView) this$0.headerView.findViewById(R.id.txt_cat_name)).setText("أحدث الافلام");
                this$0.showingLatest = true;
                this$0.nextPage = 1;
                this$0.items.clear();
                this$0.hasMorePages = true;
                BaseAdapter gridAdapter = this$0.gridAdapter;
                Intrinsics.checkNotNull(gridAdapter);
                gridAdapter.notifyDataSetChanged();
                $category_slider.setVisibility(View.VISIBLE);
                BottomSheetBehavior bottomSheetBehavior = this$0.bottomSheet;
                Intrinsics.checkNotNull(bottomSheetBehavior);
                // State 5 is BottomSheetBehavior.STATE_HIDDEN, so switching tab closes any panel
                // that is open.
                bottomSheetBehavior.setState(5);
                break;

            default:
                int defaultSpanCount_2 = MainActivity.adDuration;
                MainActivity this$0_2 = this.this$0;
                Ref.ObjectRef $ibtn_categories_2 = this.$ibtn_categories;
                Ref.ObjectRef $ibtn_categories2 = this.$ibtn_categories;
                ImageButton $ibtn_recent2 = this.$ibtn_recent;
                ImageButton $ibtn_Fav2 = this.$ibtn_Fav;
                ImageButton $ibtn_free2 = this.$ibtn_free;
                MainActivity this$02 = this.this$0;
                ImageSlider $category_slider2 = this.$category_slider;
                Intrinsics.checkNotNullParameter(this$0_2, "this$0");
                Intrinsics.checkNotNullParameter($ibtn_categories_2, "$ibtn_categories");
                View loadingBar2 = this$0_2.loadingBar;
                Intrinsics.checkNotNull(loadingBar2);
                // ignore the click while loading is in progress
                if (loadingBar2.getVisibility() != 0) {
                    ((ImageButton) $ibtn_categories2.element).setSelected(false);
                    $ibtn_recent2.setSelected(false);
                    $ibtn_Fav2.setSelected(false);
                    $ibtn_free2.setSelected(true);
                    ((TextView) this$02.headerView.findViewById(R.id.txt_cat_name)).setText("المفضلة");
                    this$0_2.showingLatest = false;
                    this$0_2.items.clear();
                    this$0_2.hasMorePages = true;
                    BaseAdapter gridAdapter2 = this$0_2.gridAdapter;
                    Intrinsics.checkNotNull(gridAdapter2);
                    gridAdapter2.notifyDataSetChanged();
                    $category_slider2.setVisibility(View.GONE);
                    BottomSheetBehavior bottomSheetBehavior_2 = this$0_2.bottomSheet;
                    Intrinsics.checkNotNull(bottomSheetBehavior_2);
                    bottomSheetBehavior_2.setState(5);
                }
        }
    }
}
