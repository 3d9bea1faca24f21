/*
 * One click listener type serves several buttons, with kind choosing how its eight untyped fields
 * are cast and used. Kind 0 and the default start a login for the mobile and TV activity
 * respectively. They show the progress bar and hand the form's views to a LoginOrMovieTask on the
 * given executor. Kind 1 resets the TV home screen, rebuilding its movie rows on a fresh executor.
 * Each cast must match what the caller passed for that kind, or onClick throws a
 * ClassCastException.
 */
package app.clicks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.denzcoskun.imageslider.ImageSlider;
import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.tv.TV_MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ixroTra.Categorie;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action onClick() performs; the fields below hold different objects per kind.
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final View view0;
    public final View view1;
    public final KeyEvent.Callback callback0;
    public final Object arg2;
    public final KeyEvent.Callback callback1;
    public final View view2;

    /**
     * Parameter names describe the login kinds. For kind 1 the same slots carry the category
     * holder, the home, top, new, search and exit buttons, the TV activity and the image slider,
     * in that order.
     */
    public ClickHandler(Object progress, Object executor, View edtEmail, View edtPassword, KeyEvent.Callback activity, Object handler, KeyEvent.Callback form, View txtLoginError, int kind) {
        this.kind = kind;
        this.arg0 = progress;
        this.arg1 = executor;
        this.view0 = edtEmail;
        this.view1 = edtPassword;
        this.callback0 = activity;
        this.arg2 = handler;
        this.callback1 = form;
        this.view2 = txtLoginError;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0: the login form's button on the mobile activity.
                ProgressBar progress = (ProgressBar) this.arg0;
                ExecutorService executor = (ExecutorService) this.arg1;
                EditText edtEmail = (EditText) this.view0;
                EditText edtPassword = (EditText) this.view1;
                MainActivity activity = (MainActivity) this.callback0;
                Handler handler = (Handler) this.arg2;
                View dialogView = (View) this.callback1;
                TextView txtLoginError = (TextView) this.view2;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(dialogView, "$dialogView");

                // The progress bar is made visible before the task is queued, and the same bar is
                // also handed to the task.
                progress.setVisibility(View.VISIBLE);
                // The trailing 0 selects the mobile variant of LoginOrMovieTask, matching the
                // MainActivity cast above.
                executor.execute(new LoginOrMovieTask(edtEmail, edtPassword, activity, handler, dialogView, txtLoginError, progress, 0));
                return;
            }
            case 1: {
                Ref.ObjectRef ibtn_categories = (Ref.ObjectRef) this.arg0;
                ImageButton ibtn_homescreen = (ImageButton) this.arg1;
                ImageButton ibtn_top = (ImageButton) this.view0;
                ImageButton ibtn_new = (ImageButton) this.view1;
                ImageButton ibtn_search = (ImageButton) this.callback0;
                ImageButton ibtn_exit = (ImageButton) this.arg2;
                TV_MainActivity tvActivity = (TV_MainActivity) this.callback1;
                ImageSlider imageSlider = (ImageSlider) this.view2;

                Intrinsics.checkNotNullParameter(ibtn_categories, "$ibtn_categories");
                Intrinsics.checkNotNullParameter(tvActivity, "this$0");
                ((ImageButton) ibtn_categories.element).setSelected(false);
                ibtn_homescreen.setSelected(true);
                ibtn_top.setSelected(false);
                ibtn_new.setSelected(false);
                ibtn_search.setSelected(false);
                ibtn_exit.setSelected(false);
                ExecutorService executorService = tvActivity.backgroundExecutor;
                Intrinsics.checkNotNull(executorService);
                // shutdownNow interrupts running work and drops queued loads from the previous
                // screen. A shut-down executor rejects new tasks, so a new one is installed below
                // before any row is added.
                executorService.shutdownNow();

                ViewGroup viewGroup = tvActivity.moviesContainer;
                Intrinsics.checkNotNull(viewGroup);
                viewGroup.removeAllViews();
                tvActivity.backgroundExecutor = Executors.newSingleThreadExecutor();
                // Rows are added in order: the fixed-title row with index -1, then one row per
                // category numbered from 0. With three categories, the indexes are -1, 0, 1 and 2.
                tvActivity.addMovieRow("أحدث الافلام", -1);

                int row = 0;
                Iterator it = ((ArrayList<Categorie>) tvActivity.categories).iterator();
                while (it.hasNext()) {
                    String description = ((Categorie) it.next()).getDescription();
                    // A category without a description throws here, leaving only the rows added so
                    // far in the container.
                    Intrinsics.checkNotNull(description);
                    tvActivity.addMovieRow(description, row);
                    row++;
                }
                // The slider and the top bar are shown only after every row has been added.
                imageSlider.setVisibility(View.VISIBLE);
                tvActivity.findViewById(R.id.linear_top_tv).setVisibility(View.VISIBLE);
                return;
            }
            // Default kind: the same login as kind 0, but for the TV activity;
            // LoginOrMovieTask receives kind 1.
            default: {
                ProgressBar progress2 = (ProgressBar) this.arg0;
                ExecutorService executor2 = (ExecutorService) this.arg1;
                EditText edtEmail2 = (EditText) this.view0;
                EditText edtPassword2 = (EditText) this.view1;
                TV_MainActivity tvActivity = (TV_MainActivity) this.callback0;
                Handler handler2 = (Handler) this.arg2;
                View dialogView2 = (View) this.callback1;
                TextView txtLoginError2 = (TextView) this.view2;

                Intrinsics.checkNotNullParameter(tvActivity, "this$0");
                Intrinsics.checkNotNullParameter(handler2, "$handler");
                Intrinsics.checkNotNullParameter(dialogView2, "$dialogView");

                progress2.setVisibility(View.VISIBLE);
                executor2.execute(new LoginOrMovieTask(edtEmail2, edtPassword2, tvActivity, handler2, dialogView2, txtLoginError2, progress2, 1));
                return;
            }
        }
    }
}
