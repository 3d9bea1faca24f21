// Stands in for Play services' telemetry logging call holder (renamed into this package): the
// state whose request is sent.
package api.remote;

public final class BottomSheetCallback {
    public final Object overlay;

    public BottomSheetCallback(Object overlay) {
        this.overlay = overlay;
    }
}
