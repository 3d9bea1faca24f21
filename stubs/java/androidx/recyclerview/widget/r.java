// Stands in for RecyclerView's GapWorker.Task, which RecyclerView keeps package-private: one
// prefetch task (a: needed next frame, b: view velocity, c: distance to item, d: the view).
package androidx.recyclerview.widget;

public class r {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
