// Stands in for media3's VideoRendererEventListener.EventDispatcher, whose fields are private: the
// handler its events are posted to and the listener they reach.
package app.dispatch;

import android.os.Handler;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventDispatcher {
    public final Handler handler;
    public final VideoRendererEventListener listener;

    public VideoEventDispatcher(Handler handler, VideoRendererEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
