/*
 * Keeps a reference to the given MainActivity while implementing k3_2 and l3_2. The class body
 * adds nothing beyond storing that reference.
 */
package app.clicks;

import androidx.appcompat.widget.k3_2;
import androidx.appcompat.widget.l3_2;

import com.valtano.activities.mobile.MainActivity;

public final class ActivityBinder implements k3_2, l3_2 {
    public final MainActivity activity;

    public ActivityBinder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
