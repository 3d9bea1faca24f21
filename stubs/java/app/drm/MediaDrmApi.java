// Stands in for a renamed media3 DRM marker type that DummyMediaDrm and ComponentWrapper share.
package app.drm;

public interface MediaDrmApi {
}
