package app.clicks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import auth.AuthApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 0 sets the favourites button visibility, 1 registers the device token, and any other value
 * refreshes the search results and logs the search.
 */
public final class MainActivityUpdateTask implements Runnable {

    public final int switching_field;

    public final MainActivity activity;
    public final String text;

    public MainActivityUpdateTask(MainActivity activity2, String text2, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity2;
        this.text = text2;
    }

    @Override
    public final void run() {
        switch (switching_field){
            case 0: // hide the favourites button for "free" accounts
                int visibility=View.VISIBLE;
                MainActivity this_activity=this.activity;
                String text= this.text;
                int defaultSpanCount = MainActivity.adDuration;
                Intrinsics.checkNotNullParameter(this_activity, "this$0");
                View findViewById = this_activity.findViewById(R.id.ibtn_fav);
                // The match is not case sensitive, so any text containing "free" in any case hides
                // the button.
                if(StringsKt.contains(text, "free", false)) visibility=View.GONE;
                findViewById.setVisibility(visibility);
                // Its word shares its frame, which shows and hides with it.
                ((View) findViewById.getParent()).setVisibility(visibility);
                break;

            case 1:
                MainActivity this_activity_2=this.activity;
                String text_2= this.text;
                Intrinsics.checkNotNullParameter(this_activity_2, "this$0");
                //Get FCM token----
                SharedPreferences sharedPreferences = this_activity_2.prefs;
                Intrinsics.checkNotNull(sharedPreferences);
                // The token may be null when none has been saved; it is passed on as it is.
                String string = sharedPreferences.getString("token", null);
                Context applicationContext = this_activity_2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                String deviceID = AuthApi.getDeviceId(applicationContext);
                AuthApi.registerDevice(string, text_2, "android", deviceID);
                break;

            default: // refresh search results and log the search
                MainActivity this_activity_3=this.activity;
                String text_3= this.text;
                Intrinsics.checkNotNullParameter(this_activity_3, "this$0");
                BaseAdapter gridAdapter = this_activity_3.gridAdapter;
                Intrinsics.checkNotNull(gridAdapter);
                gridAdapter.notifyDataSetChanged();
                this_activity_3.showLoading(false);
                Bundle bundle = new Bundle();
                bundle.putString("text", text_3);
                // The result count is read after the refresh, so it is the number of items shown.
                bundle.putString("nbr_results", String.valueOf(this_activity_3.items.size()));
                FirebaseAnalytics analytics = this_activity_3.analytics;
                // A missing analytics field throws an exception here instead of skipping the log
                // event.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("search_movie", bundle);
        }
    }
}
