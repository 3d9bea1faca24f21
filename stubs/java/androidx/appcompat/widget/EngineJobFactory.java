// Stands in for Glide's Engine.EngineJobFactory (renamed into this package, kept package-private
// by Glide): the four executors, the two listeners and the pool an engine job is built from.
package androidx.appcompat.widget;

public class EngineJobFactory {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object sourceUnlimitedExecutor;
    public Object animationExecutor;
    public Object engineJobListener;
    public Object resourceListener;
    public Object pool;
}
