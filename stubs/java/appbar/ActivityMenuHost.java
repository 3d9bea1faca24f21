// Stands in for appcompat's ToolbarActionBar (package-private): the window callback that fills the
// options menu, and the toolbar menu it fills.
package appbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ActivityMenuHost {
    public final Toolbar toolbar;
    public final Window.Callback callback;

    public ActivityMenuHost(Toolbar toolbar, Window.Callback callback) {
        this.toolbar = toolbar;
        this.callback = callback;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
