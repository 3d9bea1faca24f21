// Stands in for appcompat's DropDownListView (package-private, shrunk to a2_2): its pending
// hover-resolve runnable H and the drawable-state refresh that reads it.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class a2_2 extends ListView {
    public Runnable H;

    public a2_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (H == null) {
            super.drawableStateChanged();
        }
    }
}
