/*
 * Binds a list of series episodes to buttons. Each button either opens its episode in
 * PlayerActivity or, while its EpisodeCountdown still has time left, opens a wait dialog with a
 * banner and starts a ticking TaskRunnable. The countdown is created per bind and shared by the
 * click listener, the banner's ClickHandler and the tick task.
 */
package listing;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.AppTask;

import app.clicks.EpisodeCountdown;
import app.tasks.TaskRunnable;

import com.valtano.R;
import com.valtano.activities.mobile.ViewSerieActivity;
import com.valtano.player.PlayerActivity;

import ixroTra.ValtanoSerie;

import java.util.List;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref;

import ui.listeners.ClickHandler;

/** The series page's episodes: one button each, that plays the episode after a countdown. */
public final class EpisodesAdapter extends BaseAdapter {
    /**
     * Held as a wildcard list; getView casts each item to ValtanoSerie.episode, so an element of
     * any other type throws ClassCastException when its row is bound.
     */
    public final List<?> episodes;
    public final LayoutInflater inflater;

    public EpisodesAdapter(List<?> episodes, LayoutInflater inflater) {
        this.episodes = episodes;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids do not follow an episode if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row view the list hands back, otherwise inflates item_episode without
        // attaching it to the parent.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_episode, parent, false);
        ValtanoSerie.episode episode = (ValtanoSerie.episode) episodes.get(position);
        Button button = view.findViewById(R.id.btn_episode);
        button.setText(episode.getTitle());
        // A new countdown is made on every bind, so a recycled view does not carry the previous
        // row's countdown.
        EpisodeCountdown countdown = new EpisodeCountdown(button);
        button.setOnClickListener(v -> {
            // Any nonzero remaining time, negative included, takes the wait path; only exactly
            // zero plays.
            if (countdown.remainingSeconds != 0) {
                // The wait before an episode: the series ad and a countdown that clicks this
                // button again at zero (TaskRunnable 6), which then plays.
                ViewSerieActivity activity = (ViewSerieActivity) inflater.getContext();
                View wait = inflater.inflate(R.layout.banner_wait, null);
                ImageView banner = wait.findViewById(R.id.banner_img);
                // AppTask kind 26 runs on its own single-thread executor, given a main-looper
                // Handler, the banner view and the activity.
                Executors.newSingleThreadExecutor().execute(new AppTask(new Handler(Looper.getMainLooper()), banner, activity, 26));
                banner.setOnClickListener(new ClickHandler(countdown, 4));
                countdown.overlayView = wait;
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(wait).create();
                // The task gets the ref that holds it; element is set before the first run, so the
                // task can reach itself through the ref.
                Ref.ObjectRef<Object> tick = new Ref.ObjectRef<>();
                tick.element = new TaskRunnable(countdown, button, dialog, wait.findViewById(R.id.txt_wait), tick, 6);
                // The dialog is shown before the first tick runs.
                dialog.show();
                ((Runnable) tick.element).run();
                return;
            }
            Intent intent = new Intent(v.getContext(), PlayerActivity.class);
            intent.setDataAndType(Uri.parse(episode.getUrl()), "video/*");
            intent.putExtra("title", episode.getTitle());
            v.getContext().startActivity(intent);
        });
        return view;
    }
}
