package app.clicks;

import android.view.View;
import android.widget.AdapterView;

import com.valtano.activities.mobile.EnterAgeActivity;

/**
 * Spinner selection listener for the EnterAgeActivity.
 *
 * The type constant selects which selection of the activity is updated:
 * <ul>
 *   <li>0 = first selection</li>
 *   <li>any other value = second selection</li>
 * </ul>
 * Nothing selected stores -1. Every change lets the activity re-evaluate its state.
 */
public final class EnterAgeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final EnterAgeActivity activity;

    /**
     * A kind of 0 writes the first selection; any other value writes the second.
     */
    public EnterAgeSelectionListener(EnterAgeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
        switch (kind) {
            case 0:
                // Every selection change stores the index and then asks the activity to
                // re-evaluate, so the activity always sees both current values.
                activity.selectedMonth = selectedPosition;
                activity.updateSaveButtonVisibility();
                break;
            default:
                activity.selectedYear = selectedPosition;
                activity.updateSaveButtonVisibility();
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (kind) {
            case 0:
                // -1 marks "nothing selected" and is stored before the re-evaluation, so the
                // activity must accept it alongside real indexes.
                activity.selectedMonth = -1;
                activity.updateSaveButtonVisibility();
                break;
            default:
                activity.selectedYear = -1;
                activity.updateSaveButtonVisibility();
                break;
        }
    }
}
