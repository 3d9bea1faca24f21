// Stands in for media3's shared request builder (renamed into this package).
package app.drm;

public final class RequestBuilder implements DrmRequestHandler {
    public static final RequestBuilder INSTANCE = new RequestBuilder();
}
