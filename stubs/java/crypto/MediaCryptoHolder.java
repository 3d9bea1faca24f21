// Stands in for media3's CryptoConfig (renamed into this package).
package crypto;

public class MediaCryptoHolder {
}
