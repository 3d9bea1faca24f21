/*
 * Handles a long press on the activity's grid by redrawing it. Position and id are ignored, and
 * gridAdapter is told its data changed so it refreshes its views.
 */
package app.clicks;

import android.view.View;
import android.widget.BaseAdapter;

import com.valtano.activities.mobile.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    public final MainActivity activity;

    public ItemLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onItemLongClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNull(mainActivity.gridAdapter);

        BaseAdapter adapter = mainActivity.gridAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        // Returning true marks the long press as consumed, so no ordinary item click follows it.
        return true;
    }
}
