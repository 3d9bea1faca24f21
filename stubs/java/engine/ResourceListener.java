// Stands in for Glide's EngineResource.ResourceListener, which Glide keeps package-private.
package engine;

public interface ResourceListener {
}
