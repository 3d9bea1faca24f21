package app.tasks;

import android.content.Intent;

import app.movie.MovieClassEncoder;

import com.denzcoskun.imageslider.ImageSlider;
import com.valtano.activities.tv.TV_MainActivity;
import com.valtano.activities.tv.TvViewMovieActivity;

import ixroTra.SlideItem;

/**
 * Opens a slide's movie; the last constructor argument picks the screen. 1: TV, the slide's post
 * loaded by its id and shown on the TV movie page.
 */
public final class SlideLoadTask implements Runnable {
    public final TV_MainActivity activity;
    public final SlideItem[] items;
    public final int position;
    public final ImageSlider slider;
    public final int kind;

    public SlideLoadTask(TV_MainActivity activity, SlideItem[] items, int position, ImageSlider slider, int kind) {
        this.activity = activity;
        this.items = items;
        this.position = position;
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // This makes a blocking request, so it must run off the main thread.
            Intent intent = new Intent(activity, TvViewMovieActivity.class);
            // The post id arrives as text. A non-numeric id makes parseInt throw, and the catch
            // treats that like a failed request.
            intent.putExtra("movieClass", MovieClassEncoder.byPostId(Integer.parseInt(items[position].getPostid())));
            activity.startActivity(intent);
        } catch (Exception e) {
            // A slide whose post can't be loaded opens nothing.
        } finally {
            // This runs after success and failure alike, setting the tag to -1 on the main thread.
            slider.post(() -> slider.setTag(-1));
        }
    }
}
