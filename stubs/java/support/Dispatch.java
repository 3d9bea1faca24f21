// Stands in for a renamed media3-session task posted with the items a future delivered: it keeps
// them for its kind.
package support;

import java.util.List;

public final class Dispatch implements Runnable {
    public final Object owner;
    public final int index;
    public final List items;
    public final int kind;
    public List delivered;

    public Dispatch(Object owner, int index, List items, int kind) {
        this.owner = owner;
        this.index = index;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        delivered = items;
    }
}
