// Stands in for a Play services completion listener (renamed into this package); kind 19 drops a
// completed call's channel from its CallTracker. It also stands in for Play services measurement's
// manager holder: the analytics core it holds.
package holders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import tracking.CallTracker;

public final class ManagerHolder implements OnCompleteListener {
    public final Object first;
    public final Object second;
    public final int kind;
    public Object core;

    public ManagerHolder(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 19) {
            ((CallTracker) first).completions.remove(second);
        }
    }
}
