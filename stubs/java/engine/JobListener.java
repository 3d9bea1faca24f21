// Stands in for Glide's EngineJobListener, which Glide keeps package-private.
package engine;

public interface JobListener {
}
