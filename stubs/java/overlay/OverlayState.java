// Stands in for Play services' telemetry data holder (renamed into this package): the request it
// carries.
package overlay;

public final class OverlayState {
    public final Object request;

    public OverlayState(Object request) {
        this.request = request;
    }
}
