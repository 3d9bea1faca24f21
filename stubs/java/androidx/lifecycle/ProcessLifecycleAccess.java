// Reaches ProcessLifecycleOwner's package-private delayed-pause steps, which it keeps from other
// packages, for androidx.activity.SharedTask's branch 9.
package androidx.lifecycle;

public final class ProcessLifecycleAccess {
    private ProcessLifecycleAccess() {
    }

    public static void dispatchPauseIfNeeded(ProcessLifecycleOwner owner) {
        owner.dispatchPauseIfNeeded();
    }

    public static void dispatchStopIfNeeded(ProcessLifecycleOwner owner) {
        owner.dispatchStopIfNeeded();
    }
}
