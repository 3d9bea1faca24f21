/*
 * Opens the page of a series tapped in the series grid, passing the Serie under "serieClass", the
 * key AppTask 21 also uses for a shared link.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valtano.activities.mobile.SeriesMainActivity;
import com.valtano.activities.mobile.ViewSerieActivity;

import ixroTra.Serie;

import java.util.List;

import kotlin.jvm.internal.Ref;

/** A tap on the series grid; kind 0 opens that series' page. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final SeriesMainActivity activity;
    public final Ref.ObjectRef series;
    public final int kind;

    public ItemClickListener(SeriesMainActivity activity, Ref.ObjectRef series, int kind) {
        this.activity = activity;
        this.series = series;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is read from the shared ref at tap time, so the position must index the same
        // list the grid's adapter was built from.
        Serie serie = ((List<Serie>) series.element).get(position);
        activity.startActivity(new Intent(activity, ViewSerieActivity.class).putExtra("serieClass", serie));
    }
}
