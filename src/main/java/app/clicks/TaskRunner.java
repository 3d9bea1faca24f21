/*
 * Forwards a Runnable to an executor: on each run it submits whatever holder.element holds at that
 * moment. Both kinds do the same thing and differ only in the name reported if holder is null.
 */
package app.clicks;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final ExecutorService executor;
    // Holds the Runnable to hand to the executor.
    public final Ref.ObjectRef holder;

    public TaskRunner(ExecutorService executor, Ref.ObjectRef holder, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "$searchRun");
                // The element is read at run time, so it may be assigned after this runner is
                // created; an element that is not a Runnable throws a ClassCastException.
                executor.execute((Runnable) holder.element);
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "$updateMovieInfoRun");
                executor.execute((Runnable) holder.element);
                return;
        }
    }
}
