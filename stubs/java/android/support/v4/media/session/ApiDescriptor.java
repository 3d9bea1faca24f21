// Stands in for Play services' Api descriptor (renamed into this package).
package android.support.v4.media.session;

public class ApiDescriptor {
}
