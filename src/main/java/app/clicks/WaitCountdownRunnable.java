/*
 * Runs a once-per-second countdown in an AlertDialog before a sheet of server links opens. A run
 * with counter at zero dismisses the dialog and shows a BottomSheetDialog filled by
 * activity.buildPlayLinksView, with its close button wired to SheetCloseClickListener. Any other
 * run decrements counter, writes the new count into the wait TextView and posts the Runnable in
 * selfRef again one second later. counter, waitText and selfRef are Ref cells shared with the
 * creating code, so selfRef must hold the Runnable to repeat before a tick reschedules.
 */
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

    public final int kind;
    /**
     * Shared countdown value, decremented in place, so every run and the creating code see the
     * same number.
     */
    public final Ref.IntRef counter;
    /**
     * Its isShowing state gates rescheduling: once the dialog is closed some other way, the chain
     * stops and no sheet appears.
     */
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ViewMovieActivity activity;
    public final View.OnClickListener listener;
    public final Ref.ObjectRef waitText;
    public final Handler handler;
    /**
     * Ref cell whose Runnable is posted for the next tick. It is read on every run, not copied at
     * construction.
     */
    public final Ref.ObjectRef selfRef;

    public WaitCountdownRunnable(Ref.IntRef counter, androidx.appcompat.app.AlertDialog dialog,
                          ViewMovieActivity activity, View.OnClickListener listener,
                          Ref.ObjectRef waitText, Handler handler,
                          Ref.ObjectRef selfRef, int kind) {
        this.kind = kind;
        this.counter = counter;
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
        this.waitText = waitText;
        this.handler = handler;
        this.selfRef = selfRef;
    }

    @Override
    public final void run() {
        // Kind 0 builds the play-links sheet and any other value the download-links sheet; the
        // branches otherwise match.
        switch (kind) {
            case 0:
                // Countdown before the play servers sheet
                Intrinsics.checkNotNullParameter(counter, "$i");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$onPlayServerListener");
                Intrinsics.checkNotNullParameter(waitText, "$text_wait");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(selfRef, "$rn");
                // Zero ends the countdown. Starting at 3, the first three runs show 2, 1 and 0,
                // and the fourth opens the sheet, about three seconds after the first run.
                if (counter.element == 0) {
                    dialog.dismiss();
                    com.google.android.material.bottomsheet.BottomSheetDialog sheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.CustomBottomSheetDialogThemeTrans);
                    // The first argument 0 selects the play list; the download branch passes 1.
                    View linksView = activity.buildPlayLinksView(0, listener);
                    // Close kind 4 matches the play sheet; the download branch uses 3.
                    linksView.findViewById(R.id.btn_close).setOnClickListener(new SheetCloseClickListener(sheet, 4));
                    sheet.setContentView(linksView);
                    sheet.show();
                } else if (dialog.isShowing()) {
                    Object waitView = waitText.element;
                    Intrinsics.checkNotNull(waitView);
                    ((TextView) waitView).setText("سيشتغل الفيلم بعد " + (--counter.element) + " ثواني");
                    Object next = selfRef.element;
                    Intrinsics.checkNotNull(next);
                    // Each tick is posted on the given handler 1000 ms after the previous one.
                    handler.postDelayed((Runnable) next, 1000L);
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
                Intrinsics.checkNotNullParameter(selfRef, "$rn1");
                if (counter.element == 0) {
                    dialog.dismiss();
                    com.google.android.material.bottomsheet.BottomSheetDialog sheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.CustomBottomSheetDialogThemeTrans);
                    // Argument 1 selects the download list for the same listener-driven sheet.
                    View linksView = activity.buildPlayLinksView(1, listener);
                    linksView.findViewById(R.id.btn_close).setOnClickListener(new SheetCloseClickListener(sheet, 3));
                    sheet.setContentView(linksView);
                    sheet.show();
                } else if (dialog.isShowing()) {
                    Object waitView = waitText.element;
                    Intrinsics.checkNotNull(waitView);
                    ((TextView) waitView).setText("سيشتغل الفيلم بعد " + (--counter.element) + " ثواني");
                    Object next = selfRef.element;
                    Intrinsics.checkNotNull(next);
                    // Same rescheduling as the play branch, through the Runnable held in selfRef.
                    handler.postDelayed((Runnable) next, 1000L);
                }
                break;
        }
    }
}
