package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for media3 PlayerControlView's settings row holder (private in media3-ui): the list it
 * sits in and its host.
 */
public class SettingViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView list;
    public ControlsHost host;

    public SettingViewHolder(View view, RecyclerView list, ControlsHost host) {
        super(view);
        this.list = list;
        this.host = host;
    }
}
