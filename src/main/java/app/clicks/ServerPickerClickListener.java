/*
 * Click handler for the play (any kind but 0) and download (kind 0) buttons on the movie screen.
 * Each click builds a link view through buildPlayLinksView, whose close button gets a
 * SheetCloseClickListener holding a new bottom sheet dialog. It also builds a wait dialog and a
 * WaitCountdownRunnable, queues the runnable on the handler and shows the dialog. When the
 * ads_before_playing_movie preference is on, which it is by default, the count starts from
 * MainActivity.adDuration. The dialog then holds a banner loaded on the executor and a text with
 * the seconds. With the preference off, the count is 0 and the dialog gets no view.
 */
package app.clicks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.mobile.ViewMovieActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ServerPickerClickListener implements View.OnClickListener {

    /**
     * 0 selects download servers; any other value selects play servers.
     */
    public final int kind;
    public final ViewMovieActivity activity;
    /**
     * The server click handler, given both to the link view and to the countdown runnable.
     */
    public final View.OnClickListener listener;
    public final SharedPreferences preferences;
    public final ExecutorService service;
    public final Handler handler;

    public ServerPickerClickListener(ViewMovieActivity activity, View.OnClickListener listener, SharedPreferences prefs, ExecutorService service, Handler handler, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
        this.preferences = prefs;
        this.service = service;
        this.handler = handler;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind){
            case 0:  // download servers
                ViewMovieActivity this_activity2=this.activity;
                View.OnClickListener onDownServerListener2= this.listener;
                SharedPreferences prefs2 = this.preferences;
                ExecutorService service2 = this.service;
                Handler handler2 = this.handler;
                Intrinsics.checkNotNullParameter(this_activity2, "this$0");
                Intrinsics.checkNotNullParameter(onDownServerListener2, "$onDownServerListener");
                Intrinsics.checkNotNullParameter(handler2, "$handler");
                BottomSheetDialog sheetDialog_2= new BottomSheetDialog(this_activity2, R.style.CustomBottomSheetDialogThemeTrans);
                // Mode 1 builds the download links view with the download handler; only its close
                // button is used here.
                View btn_close2 = this_activity2.buildPlayLinksView(1, onDownServerListener2).findViewById(R.id.btn_close);
                // Close kind 2 here, against 1 in the play branch.
                btn_close2.setOnClickListener(new SheetCloseClickListener(sheetDialog_2, 2));
                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(this_activity2);
                Ref.ObjectRef txtRef_2 = new Ref.ObjectRef();
                Ref.IntRef counterRef2 = new Ref.IntRef();
                // The count lives in a holder shared with the countdown runnable, so both see the
                // same value.
                counterRef2.element = MainActivity.adDuration;
                // A missing preference counts as on.
                if (prefs2.getBoolean("ads_before_playing_movie", true)) {
                    LayoutInflater inflater2 = this_activity2.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(inflater2, "this.layoutInflater");
                    View inflate2 = inflater2.inflate(R.layout.banner_wait, null);
                    Intrinsics.checkNotNullExpressionValue(inflate2, "inflater.inflate(R.layout.banner_wait, null)");
                    dialogBuilder2.setView(inflate2);
                    ImageView imgview2 = inflate2.findViewById(R.id.banner_img);
                    // BannerLoader kind 2 fetches ad list 3 on the executor and posts the poster
                    // back through the handler. A banner click goes to BannerClickListener kind 5.
                    service2.execute(new BannerLoader(handler2, imgview2, this_activity2, 2));
                    imgview2.setOnClickListener(new BannerClickListener(this_activity2, 5));
                    // The text view is kept in a holder, which stays empty when ads are off. For
                    // example, with adDuration 10 the text says the movie will start after 10
                    // seconds.
                    txtRef_2.element = inflate2.findViewById(R.id.txt_wait);
                    ((TextView) txtRef_2.element).setText("سيشتغل الفيلم بعد " + counterRef2.element + " ثواني");
                } else {
                    // With ads off there is no wait, so the runnable is posted at once below.
                    counterRef2.element = 0;
                }

                AlertDialog dialog_2 = dialogBuilder2.create();
                Intrinsics.checkNotNullExpressionValue(dialog_2, "dialogBuilder.create()");
                // The runnable gets this holder before it is filled in on the assignment after its
                // construction, which is the only way it can reach itself.
                Ref.ObjectRef runnableRef_2 = new Ref.ObjectRef();
                WaitCountdownRunnable counterRunnable_2 =
                        new WaitCountdownRunnable(counterRef2, dialog_2, this_activity2, onDownServerListener2, txtRef_2, handler2, runnableRef_2,
                                1);
                runnableRef_2.element = counterRunnable_2;
                // With a count, the first run comes 1000 ms later, one second after the dialog
                // opens; with 0 it is posted with no delay.
                if (counterRef2.element != 0) {
                    handler2.postDelayed(counterRunnable_2, 1000);
                } else {
                    handler2.post(counterRunnable_2);
                }
                // The dialog is shown after the first run is queued.
                dialog_2.show();
                break;

            default:   // play servers
                ViewMovieActivity this_activity= this.activity;
                View.OnClickListener onPlayServerListener= this.listener;
                SharedPreferences prefs = this.preferences;
                ExecutorService service = this.service;
                Handler handler = this.handler;
                Intrinsics.checkNotNullParameter(this_activity, "this$0");
                Intrinsics.checkNotNullParameter(onPlayServerListener, "$onPlayServerListener");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                BottomSheetDialog sheetDialog = new BottomSheetDialog(this_activity, R.style.CustomBottomSheetDialogThemeTrans);
                // Mode 0 builds the play links view with the play handler.
                View btn_close = this_activity.buildPlayLinksView(0, onPlayServerListener).findViewById(R.id.btn_close);
                btn_close.setOnClickListener(new SheetCloseClickListener(sheetDialog, 1));
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this_activity);
                Ref.ObjectRef txtRef = new Ref.ObjectRef();
                Ref.IntRef counterRef = new Ref.IntRef();
                counterRef.element = MainActivity.adDuration;
                if (prefs.getBoolean("ads_before_playing_movie", true)) {
                    LayoutInflater inflater = this_activity.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(inflater, "this.layoutInflater");
                    View inflate = inflater.inflate(R.layout.banner_wait, null);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.banner_wait, null)");
                    dialogBuilder.setView(inflate);
                    ImageView imgview = inflate.findViewById(R.id.banner_img);
                    // BannerLoader kind 1 asks for ad list 3 and passes kind 1 to AdPosterLoader.
                    // The banner click uses BannerClickListener kind 4, against 5 for downloads.
                    service.execute(new BannerLoader(handler, imgview, this_activity, 1));
                    imgview.setOnClickListener(new BannerClickListener(this_activity, 4));

                    txtRef.element = inflate.findViewById(R.id.txt_wait);
                    ((TextView) txtRef.element).setText("سيشتغل الفيلم بعد " + counterRef.element + " ثواني");
                } else {
                    counterRef.element = 0;
                }

                AlertDialog dialog = dialogBuilder.create();
                Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
                Ref.ObjectRef runnableRef = new Ref.ObjectRef();
                // Kind 0 here, against 1 in the download branch; otherwise the arguments match.
                WaitCountdownRunnable counterRunnable =
                        new WaitCountdownRunnable(counterRef, dialog, this_activity, onPlayServerListener, txtRef, handler, runnableRef,
                                0);
                runnableRef.element = counterRunnable;
                // Same start rule as the download branch.
                if (counterRef.element != 0) {
                    handler.postDelayed(counterRunnable, 1000);
                } else {
                    handler.post(counterRunnable);
                }
                dialog.show();
        }
    }
}
