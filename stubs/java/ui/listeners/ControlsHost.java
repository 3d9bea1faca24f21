package ui.listeners;

import android.content.res.Resources;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for media3 PlayerControlView's settings menu internals (private in media3-ui): the
 * player D0, the settings texts B, the popup G with its adapters C and E, and f() that shows one.
 */
public class ControlsHost {
    public Resources resources;
    public Player D0;
    public SettingsTexts B = new SettingsTexts();
    public PopupWindow G;
    public RecyclerView.Adapter<?> C;
    public RecyclerView.Adapter<?> E;
    public RecyclerView.Adapter<?> shown;

    /** The settings rows' texts. */
    public static class SettingsTexts {
        public String[] d = new String[4];
    }

    /** Shows the given adapter's menu in the popup. */
    public void f(RecyclerView.Adapter<?> adapter) {
        shown = adapter;
    }
}
