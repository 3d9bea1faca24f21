// Stands in for a media3 track type mapping (renamed into this package).
package resources;

public interface ValueProvider {
    int mapCodecType(int trackType);
}
