package actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.valtano.activities.UpdateActivity;
import com.valtano.activities.mobile.EnterAgeActivity;
import com.valtano.activities.mobile.TooYoungActivity;

import java.util.Calendar;
import java.util.concurrent.Executors;

import app.tasks2.DispatchTask;

/**
 * Click listener of two screens; the last constructor argument picks the task.
 * <ul>
 *   <li>0: the update screen's button: downloads the new build off the UI thread (DispatchTask 5),
 *   which shows the progress and opens the installer.</li>
 *   <li>1: the age screen's save button: stores the birth year under "BirthYear" and closes the
 *   screen, or opens the too-young screen when the chosen month and year are under the age.</li>
 * </ul>
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Kind 1 compares the computed age against this threshold. A user who is exactly this many
     * years old, counted by month, passes.
     */
    public static final int MINIMUM_AGE = 18;

    public final int kind;
    public Button button;
    public ProgressBar progressBar;
    public UpdateActivity updateActivity;
    public SharedPreferences.Editor editor;
    public EnterAgeActivity ageActivity;
    public Integer[] years;

    public ButtonClickListener(Button button, ProgressBar progressBar, UpdateActivity activity, int kind) {
        this.kind = kind;
        this.button = button;
        this.progressBar = progressBar;
        this.updateActivity = activity;
    }

    public ButtonClickListener(SharedPreferences.Editor editor, EnterAgeActivity activity, Integer[] years, int kind) {
        this.kind = kind;
        this.editor = editor;
        this.ageActivity = activity;
        this.years = years;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The download runs off the main thread. The main-looper Handler is what lets the
                // task post its progress back to the button and progress bar.
                Executors.newSingleThreadExecutor().execute(
                        new DispatchTask(updateActivity, new Handler(Looper.getMainLooper()), button, progressBar, 5));
                break;
            case 1: {
                // selectedYear is an index into years, not a year itself. An index outside the
                // array throws ArrayIndexOutOfBoundsException.
                int year = years[ageActivity.selectedYear];
                // Both months are compared one-based, since Calendar.MONTH also gets 1 added
                // below.
                int month = ageActivity.selectedMonth + 1;
                Calendar now = Calendar.getInstance();
                // Age counts by month and ignores the day. Born June 2006 gives 18 in June 2024
                // but 17 in May 2024.
                int age = now.get(Calendar.YEAR) - year;
                if (now.get(Calendar.MONTH) + 1 < month) {
                    age--;
                }
                if (age < MINIMUM_AGE) {
                    // When under age, the age screen is not finished and nothing is stored, so
                    // going back returns to it.
                    ageActivity.startActivity(new Intent(ageActivity, TooYoungActivity.class));
                } else {
                    // Only the year is stored, and only once the check passes. apply() writes the
                    // file in the background.
                    editor.putInt("BirthYear", year).apply();
                    ageActivity.finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
