// Stands in for media3's ExoMediaDrm (renamed into this package), with the method shapes that
// DummyMediaDrm implements.
package mediadrm;

import android.media.MediaDrmException;

import androidx.media3.exoplayer.analytics.PlayerId;

import app.drm.DrmEventListener;
import app.drm.DrmInitData;
import app.drm.DrmRequestHandler;

import crypto.MediaCryptoHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares the media DRM operations: sessions, key and provisioning requests and responses, key
 * status and crypto creation.
 */
public interface KeyRequestProcessor {
    DrmRequestHandler createRequestBuilder(DrmInitData schemeData);

    void close();

    void setEventListener(DrmEventListener listener);

    void provideKeyResponse(byte[] scope, byte[] response);

    Map queryKeyStatus(byte[] sessionId);

    void closeSession(byte[] sessionId);

    void setKeyStatusListener(byte[] sessionId, PlayerId playerId);

    byte[] provideProvisionResponse(byte[] scope, byte[] response);

    ProvisionRequest getProvisionRequest();

    void restoreKeys(byte[] sessionId);

    KeyRequest getKeyRequest(byte[] initData, List schemeDatas, int requestType, HashMap optionalParameters);

    int getCryptoVersion();

    MediaCryptoHolder createMediaCrypto(byte[] sessionId);

    boolean requiresSecureDecoder(String mimeType, byte[] scope);

    byte[] openSession() throws MediaDrmException;
}
