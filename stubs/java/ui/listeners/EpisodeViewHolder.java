package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for media3 PlayerControlView's settings row holder (private in media3-ui): the list r it
 * sits in and its host w.
 */
public class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView r;
    public ControlsHost w;

    public EpisodeViewHolder(View view, RecyclerView list, ControlsHost host) {
        super(view);
        this.r = list;
        this.w = host;
    }
}
