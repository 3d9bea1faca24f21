// Stands in for Glide's Engine.EngineJobFactory (renamed into this package, kept package-private
// by Glide): the four executors, the two listeners and the pool an engine job is built from.
package androidx.appcompat.widget;

public class l4_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
