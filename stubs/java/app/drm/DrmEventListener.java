// Stands in for media3's ExoMediaDrm.OnEventListener (renamed into this package); the shrinker
// merged Glide's ByteArrayLoader.Converter into the same name (its data class and conversion).
package app.drm;

public interface DrmEventListener {
    Class getType();

    Object wrapBuffer(byte[] bytes);
}
