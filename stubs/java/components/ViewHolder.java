// Stands in for a shrunk androidx.fragment list holder: the container that asks for focus.
package components;

import android.view.ViewGroup;

public class ViewHolder {
    public final ViewGroup container;

    public ViewHolder(ViewGroup container) {
        this.container = container;
    }
}
