package app.clicks;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valtano.R;
import com.valtano.activities.mobile.ViewMovieActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * A Runnable that counts down seconds before a movie becomes playable.
 * When the countdown finishes, the dialog is dismissed and the server
 * picker sheet is shown; otherwise the remaining time is shown and the
 * countdown is scheduled again.
 */
public final class WaitCountdownRunnable implements Runnable {

    public final int type;
    public final Ref.IntRef counter;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ViewMovieActivity activity;
    public final View.OnClickListener listener;
    public final Ref.ObjectRef waitText;
    public final Handler handler;
    public final Ref.ObjectRef retryRunnable;

    public WaitCountdownRunnable(Ref.IntRef counter, androidx.appcompat.app.AlertDialog dialog,
                          ViewMovieActivity activity, View.OnClickListener listener,
                          Ref.ObjectRef waitText, Handler handler,
                          Ref.ObjectRef retryRunnable, int type) {
        this.type = type;
        this.counter = counter;
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
        this.waitText = waitText;
        this.handler = handler;
        this.retryRunnable = retryRunnable;
    }

    @Override
    public final void run() {
        // Type 0 builds the play-links sheet and any other value the download-links sheet; the
        // branches otherwise match.
        switch (type) {
            case 0:
                // Countdown before the play servers sheet
                Intrinsics.checkNotNullParameter(counter, "$i");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$onPlayServerListener");
                Intrinsics.checkNotNullParameter(waitText, "$text_wait");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(retryRunnable, "$rn");
                // At zero the wait dialog closes and the sheet opens; no further tick is
                // scheduled.
                if (counter.element == 0) {
                    dialog.dismiss();
                    com.google.android.material.bottomsheet.BottomSheetDialog bsd = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.CustomBottomSheetDialogThemeTrans);
                    View v1 = activity.buildPlayLinksView(0, listener);
                    // Close type 4 matches the play sheet; the download branch uses 3.
                    v1.findViewById(R.id.btn_close).setOnClickListener(new SheetCloseClickListener(bsd, 4));
                    bsd.setContentView(v1);
                    bsd.show();
                } else if (dialog.isShowing()) {
                    Object wt1val = waitText.element;
                    Intrinsics.checkNotNull(wt1val);
                    ((TextView) wt1val).setText("سيشتغل الفيلم بعد " + (--counter.element) + " ثواني");
                    Object rn1val = retryRunnable.element;
                    Intrinsics.checkNotNull(rn1val);
                    // Reschedules through the shared reference, which must already hold this
                    // runnable.
                    handler.postDelayed((Runnable) rn1val, 1000L);
                }
                break;
            default:
                // Countdown before the download servers sheet
                Intrinsics.checkNotNullParameter(counter, "$i");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$onDownServerListener");
                Intrinsics.checkNotNullParameter(waitText, "$text_wait1");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(retryRunnable, "$rn1");
                if (counter.element == 0) {
                    dialog.dismiss();
                    com.google.android.material.bottomsheet.BottomSheetDialog bsd = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.CustomBottomSheetDialogThemeTrans);
                    View v2 = activity.buildPlayLinksView(1, listener);
                    v2.findViewById(R.id.btn_close).setOnClickListener(new SheetCloseClickListener(bsd, 3));
                    bsd.setContentView(v2);
                    bsd.show();
                } else if (dialog.isShowing()) {
                    Object wt2val = waitText.element;
                    Intrinsics.checkNotNull(wt2val);
                    ((TextView) wt2val).setText("سيشتغل الفيلم بعد " + (--counter.element) + " ثواني");
                    Object rn2val = retryRunnable.element;
                    Intrinsics.checkNotNull(rn2val);
                    handler.postDelayed((Runnable) rn2val, 1000L);
                }
                break;
        }
    }
}
