// Stands in for appcompat's ToolbarActionBar, which appcompat keeps package-private: its toolbar
// and the window callback it reports menu panels to.
package app.dispatch;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

public class ActivityMenuHost {
    public DecorToolbar toolbarWrapper;
    public Window.Callback windowCallback;
}
