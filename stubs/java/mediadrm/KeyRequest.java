// Stands in for media3's ExoMediaDrm.KeyRequest (renamed into this package).
package mediadrm;

public class KeyRequest {
}
