// Stands in for RecyclerView's GapWorker.Task, which RecyclerView keeps package-private: one
// prefetch task (whether it is needed next frame, the view's velocity, the distance to the item, the view).
package androidx.recyclerview.widget;

public class GapWorkerTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}
