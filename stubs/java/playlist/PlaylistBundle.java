// Stands in for media3 HLS's private DefaultHlsPlaylistTracker.MediaPlaylistBundle: a media
// playlist whose loads go through its loader.
package playlist;

import android.net.Uri;

import java.util.function.Consumer;

public final class PlaylistBundle {
    private final Consumer<Uri> loader;
    public boolean loadPending;

    public PlaylistBundle(Consumer<Uri> loader) {
        this.loader = loader;
    }

    public void loadPlaylistImmediately(Uri uri) {
        loader.accept(uri);
    }
}
