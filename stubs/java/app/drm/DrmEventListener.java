// Stands in for media3's ExoMediaDrm.OnEventListener (renamed into this package).
package app.drm;

public interface DrmEventListener {
}
