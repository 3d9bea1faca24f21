// Stands in for media3's ExoMediaDrm key-request builder type (renamed into this package).
package app.drm;

public interface DrmRequestHandler {
}
