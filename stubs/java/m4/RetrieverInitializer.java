// Stands in for Glide's VideoDecoder.MediaInitializer, which Glide keeps package-private.
package m4;

import android.media.MediaMetadataRetriever;

public interface RetrieverInitializer {
    void setDataSource(MediaMetadataRetriever retriever, Object data);
}
