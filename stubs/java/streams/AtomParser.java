// Stands in for media3's mp4 atom parser (renamed into this package).
package streams;

public class AtomParser {
}
