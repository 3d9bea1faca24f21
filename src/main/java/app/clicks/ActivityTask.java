/*
 * Runs one MainActivity follow-up action chosen by kind. Kinds 0, 5 and 6 refresh gridAdapter, and
 * 0 and 6 also hide the loading indicator. Kinds 1 to 3 show a long toast and close the activity,
 * while 7 and the default only show a toast. Kind 8 only hides loading. Kind 4 logs in again with
 * the credentials stored in prefs, saves the returned session fields and then calls
 * saveWatchPositions.
 */
package app.clicks;

import android.content.SharedPreferences;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.valtano.activities.mobile.MainActivity;

import auth.AuthApi;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogsAPI;

public final class ActivityTask implements Runnable {

    // Selects which of the MainActivity actions run() performs.
    public final int kind;
    public final MainActivity activity;

    public ActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            // Kind 0 does what kind 5 does and then also hides the loading indicator.
            case 0: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                BaseAdapter baseAdapter = mainActivity.gridAdapter;
                Intrinsics.checkNotNull(baseAdapter);
                baseAdapter.notifyDataSetChanged();
                mainActivity.setLoadingVisible(false);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Toast.makeText(mainActivity.getBaseContext(), "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG).show();
                // The toast is created before finish(), so the message is queued before the
                // activity closes; kinds 2 and 3 follow the same pattern with their own messages.
                mainActivity.finish();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Toast.makeText(mainActivity.getBaseContext(), "يرجى تحديث التاريخ على هاتفك!", Toast.LENGTH_LONG).show();
                mainActivity.finish();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Toast.makeText(mainActivity.getBaseContext(), "يرجى تحديث التطبيق", Toast.LENGTH_LONG).show();
                mainActivity.finish();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                SharedPreferences sharedPreferences = mainActivity.prefs;
                Intrinsics.checkNotNull(sharedPreferences);
                // A missing email or password key comes back as an empty string, so login is still
                // attempted with "" rather than skipped.
                String email = sharedPreferences.getString("email", "");
                Intrinsics.checkNotNull(email);
                SharedPreferences sharedPreferences2 = mainActivity.prefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                String password = sharedPreferences2.getString("password", "");
                Intrinsics.checkNotNull(password);
                // Login runs on whatever thread executes this Runnable, and the fixed platform
                // string "android" and the device info from AuthApi are sent with the credentials.
                LogsAPI.AuthJson resAuth = AuthApi.login(email, password, "android", AuthApi.getDeviceInfo(mainActivity));
                // A null result leaves every stored session value untouched and skips
                // saveWatchPositions.
                if (resAuth != null) {
                    SharedPreferences sharedPreferences3 = mainActivity.prefs;
                    Intrinsics.checkNotNull(sharedPreferences3);
                    // All six session fields go into one editor and are written together by
                    // commit(), which writes synchronously. The membership tag, startDate and
                    // endDate are read from the membership map and cast to String.
                    sharedPreferences3.edit()
                            .putString("cookie", resAuth.getCookie())
                            .putString("displayname", resAuth.getDisplayname())
                            .putString("token", resAuth.getToken())
                            .putString("membership", (String) resAuth.getMembership().get("tag"))
                            .putString("mpStartDate", (String) resAuth.getMembership().get("startDate"))
                            .putString("mpEndDate", (String) resAuth.getMembership().get("endDate"))
                            .commit();
                    // This runs only after a successful login and only once the commit has
                    // returned.
                    mainActivity.saveWatchPositions();
                    return;
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                BaseAdapter baseAdapter2 = mainActivity.gridAdapter;
                Intrinsics.checkNotNull(baseAdapter2);
                baseAdapter2.notifyDataSetChanged();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                BaseAdapter baseAdapter3 = mainActivity.gridAdapter;
                Intrinsics.checkNotNull(baseAdapter3);
                baseAdapter3.notifyDataSetChanged();
                // Case 6 also advances the nextPage counter after the refresh, unlike case 5.
                mainActivity.nextPage++;
                mainActivity.setLoadingVisible(false);
                return;
            }
            // Kind 7 shows the same message as kind 1 but keeps the activity open.
            case 7:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Toast.makeText(mainActivity.getBaseContext(), "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG).show();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.setLoadingVisible(false);
                return;
            // Any kind outside 0 to 8 lands here and behaves exactly like kind 7.
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Toast.makeText(mainActivity.getBaseContext(), "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
