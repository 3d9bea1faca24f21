package app.clicks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runnable that passes the Runnable stored in holder to the executor; holder is read at run time,
 * so it may be set after construction.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final ExecutorService executor;
    // Holds the Runnable to hand to the executor.
    public final Ref.ObjectRef holder;

    public TaskRunner(ExecutorService executorService, Ref.ObjectRef objectRef, int i) {
        this.kind = i;
        this.executor = executorService;
        this.holder = objectRef;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Executor runner = executor;
        Ref.ObjectRef ref = holder;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(ref, "$searchRun");
                // A null element or a shut-down executor makes execute throw here.
                runner.execute((Runnable) ref.element);
                return;
            default:
                Intrinsics.checkNotNullParameter(ref, "$updateMovieInfoRun");
                runner.execute((Runnable) ref.element);
                return;
        }
    }
}
