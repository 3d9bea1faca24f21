package ui.listeners;

/** Stand-in for media3 PlayerControlView's track selection row (private in media3-ui): its host. */
public class TrackSelectionHolder {
    public ControlsHost host;

    public TrackSelectionHolder(ControlsHost host) {
        this.host = host;
    }
}
