package app.clicks;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/*
 * Nav item click listener
 */
public final class MenuTabClickListener implements View.OnClickListener {
    public final int switching_field;

    public final ImageButton tabIcon;
    public final Ref.ObjectRef $ibtn_categories;
    public final ImageButton $ibtn_Fav;
    public final ImageButton $ibtn_plus;
    public final ImageButton $ibtn_free;
    public final FrameLayout $login_SheetDgLayout;
    public final MainActivity this$0;

    public MenuTabClickListener(ImageButton ibtn_recent, Ref.ObjectRef ibtn_categories, ImageButton ibtn_Fav, ImageButton ibtn_plus, ImageButton ibtn_free, FrameLayout login_SheetDgLayout, MainActivity mainActivity,int switching_field) {
        this.switching_field = switching_field;
        // The field is named tabIcon because it holds the button for whichever tab this listener
        // belongs to.
        this.tabIcon =ibtn_recent;
        this.$ibtn_categories = ibtn_categories;
        this.$ibtn_Fav = ibtn_Fav;
        this.$ibtn_plus = ibtn_plus;
        this.$ibtn_free = ibtn_free;
        this.$login_SheetDgLayout = login_SheetDgLayout;
        this.this$0 = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (switching_field){
            case 0:
                int defaultSpanCount = MainActivity.adDuration;
                Ref.ObjectRef $ibtn_categories = this.$ibtn_categories;
                ViewGroup $login_SheetDgLayout = this.$login_SheetDgLayout;
                MainActivity this$0 = this.this$0;
                Intrinsics.checkNotNullParameter($ibtn_categories, "$ibtn_categories");
                Intrinsics.checkNotNullParameter($login_SheetDgLayout, "$login_SheetDgLayout");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ImageButton tabIcon = this.tabIcon;
                if (!tabIcon.isSelected()) {
                    ((ImageButton) $ibtn_categories.element).setSelected(false);
                    this.$ibtn_Fav.setSelected(false);
                    tabIcon.setSelected(true);
                    this.$ibtn_plus.setSelected(false);
                    this.$ibtn_free.setSelected(false);
                    // The sheet holds at most one form, so the old one is removed before the new
                    // one is added.
                    if ($login_SheetDgLayout.getChildCount() > 0) {
                        $login_SheetDgLayout.removeViewAt(0);}
                    SharedPreferences sharedPreferences = this$0.prefs;
                    Intrinsics.checkNotNull(sharedPreferences);
                    String string = sharedPreferences.getString("email", "");
                    Intrinsics.checkNotNull(string);
                    // A saved email that is not empty means the user is logged in, so the profile
                    // is shown; a missing email reads as empty and shows the login form.
                    if (!string.equals("")) {   //show profile
                        $login_SheetDgLayout.addView(this$0.showProfileForm());
                    } else { //show login form
                        $login_SheetDgLayout.addView(this$0.showLoginForm());
                    }

                    BottomSheetBehavior bottomSheetBehavior = this$0.bottomSheet;
                    Intrinsics.checkNotNull(bottomSheetBehavior);
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                    bottomSheetBehavior.setState(3);
                }
                break;

            default:  // for Menu tab Settings
                int defaultSpanCount_2 = MainActivity.adDuration;

                Ref.ObjectRef $ibtn_categories_2 = this.$ibtn_categories;
                ViewGroup $login_SheetDgLayout_2 = this.$login_SheetDgLayout;
                MainActivity this$0_2 = this.this$0;
                Intrinsics.checkNotNullParameter($ibtn_categories_2, "$ibtn_categories");
                Intrinsics.checkNotNullParameter($login_SheetDgLayout_2, "$login_SheetDgLayout");
                Intrinsics.checkNotNullParameter(this$0_2, "this$0");
                //Open Settings
                ImageButton tabIcon_2 = this.tabIcon;
                if (!tabIcon_2.isSelected()) {
                    ((ImageButton) $ibtn_categories_2.element).setSelected(false);
                    this.$ibtn_Fav.setSelected(false);
                    this.$ibtn_plus.setSelected(false);
                    tabIcon_2.setSelected(true);
                    this.$ibtn_free.setSelected(false);
                    if ($login_SheetDgLayout_2.getChildCount() > 0) {
                        $login_SheetDgLayout_2.removeViewAt(0);}
                    View formAbout = this$0_2.getLayoutInflater().inflate(R.layout.form_settings, null);
                    $login_SheetDgLayout_2.addView(formAbout);
                    ((TextView) formAbout.findViewById(R.id.txt_version_name)).setText("V5.2");
                    SwitchCompat swtch = formAbout.findViewById(R.id.switch_notification);
                    SharedPreferences sharedPreferences2 = this$0_2.prefs;
                    Intrinsics.checkNotNull(sharedPreferences2);
                    swtch.setChecked(sharedPreferences2.getBoolean("enable_notification", true));
                    // Variant 0 of the listener handles the notification switch.
                    swtch.setOnCheckedChangeListener(new CheckedChangeListener(this$0_2,0));
                    this$0_2.socialMediaBts(formAbout);
                    BottomSheetBehavior bottomSheetBehavior2 = this$0_2.bottomSheet;
                    Intrinsics.checkNotNull(bottomSheetBehavior2);
                    bottomSheetBehavior2.setState(3);
                }

        }
    }
}
