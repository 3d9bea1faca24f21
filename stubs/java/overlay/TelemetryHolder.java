// Stands in for Play services' telemetry data holder (renamed into this package): the request it
// carries.
package overlay;

public final class TelemetryHolder {
    public final Object request;

    public TelemetryHolder(Object request) {
        this.request = request;
    }
}
