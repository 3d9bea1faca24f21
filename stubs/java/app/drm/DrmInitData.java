// Stands in for media3's DrmInitData.SchemeData (renamed into this package).
package app.drm;

public class DrmInitData {
}
