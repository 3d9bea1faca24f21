// Stands in for media3's SphericalGLSurfaceView, whose fields are private: its surface texture, the
// surface made from it and the listeners told of a new surface.
package spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerHolder;

public final class SphericalView {
    public final CopyOnWriteArrayList<PlayerHolder> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
