package ui.listeners;

/** Stand-in for media3 PlayerControlView's track selection row (private in media3-ui): its host f. */
public class TrackSelectionHolder {
    public ControlsHost f;

    public TrackSelectionHolder(ControlsHost host) {
        this.f = host;
    }
}
