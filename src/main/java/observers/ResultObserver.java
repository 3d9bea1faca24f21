package observers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's success result to a Kotlin function; kind 21 is the dynamic-link listener that
 * SeriesMainActivity attaches.
 */
public final class ResultObserver implements OnSuccessListener<Object> {

    public final Function1<Object, ?> target;
    public final int kind;

    public ResultObserver(Function1<Object, ?> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is passed on unchanged, and target's return value is dropped.
        target.invoke(result);
    }
}
