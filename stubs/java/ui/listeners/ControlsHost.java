package ui.listeners;

import android.content.res.Resources;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for media3 PlayerControlView's settings menu internals (private in media3-ui): the
 * player, the settings adapter, the settings window with its playback speed and audio track adapters,
 * and displaySettingsWindow() that shows one.
 */
public class ControlsHost {
    public Resources resources;
    public Player player;
    public SettingsAdapter settingsAdapter = new SettingsAdapter();
    public PopupWindow settingsWindow;
    public RecyclerView.Adapter<?> playbackSpeedAdapter;
    public RecyclerView.Adapter<?> audioTrackSelectionAdapter;
    public RecyclerView.Adapter<?> shown;

    /** The settings rows' texts. */
    public static class SettingsAdapter {
        public String[] subTexts = new String[4];
    }

    /** Shows the given adapter's menu in the popup. */
    public void displaySettingsWindow(RecyclerView.Adapter<?> adapter) {
        shown = adapter;
    }
}
