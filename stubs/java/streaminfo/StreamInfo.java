// Stands in for a media3 mp4 track (renamed into this package).
package streaminfo;

public class StreamInfo {
}
