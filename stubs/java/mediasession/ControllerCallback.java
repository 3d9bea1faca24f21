// Stands in for media3-session's MediaSessionStub.Controller2Cb: the callback that reaches a
// controller through its IMediaController.
package mediasession;

import androidx.media3.session.IMediaController;

public final class ControllerCallback {
    public final IMediaController controller;

    public ControllerCallback(IMediaController controller) {
        this.controller = controller;
    }
}
