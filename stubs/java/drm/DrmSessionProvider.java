// Stands in for media3's DrmSessionManager, whose player id is app.playback.SessionIdHolder (renamed into this package).
package drm;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import app.playback.SessionIdHolder;

public interface DrmSessionProvider {
    DrmSession createDrmSession(DrmSessionEventListener.EventDispatcher dispatcher, Format format);

    DrmSessionManager.DrmSessionReference getCapabilities(DrmSessionEventListener.EventDispatcher dispatcher, Format format);

    int getCryptoType(Format format);

    void setPlayer(Looper looper, SessionIdHolder playerId);

    void onReset();

    void onRelease();
}
