// Stands in for media3's ExoMediaDrm.ProvisionRequest (renamed into this package).
package mediadrm;

public class ProvisionRequest {
}
