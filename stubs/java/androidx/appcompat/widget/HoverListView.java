// Stands in for appcompat's DropDownListView (package-private, shrunk and renamed): its pending
// hover-resolve runnable and the drawable-state refresh that reads it.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class HoverListView extends ListView {
    public Runnable resolveHoverRunnable;

    public HoverListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        // Unlike appcompat, this stub does not re-enable and update the selector after the super
        // call.
        if (resolveHoverRunnable == null) {
            super.drawableStateChanged();
        }
    }
}
