/*
 * Reacts to a tap on an image-slider slide. A slide without a postid opens its target URL in the
 * host activity, while one with a postid starts a background load of its details. The slider's tag
 * holds the index of the last slide sent for loading, so tapping that slide again does nothing;
 * this listener only ever sets the tag. The mobile host uses DispatchTask with a Ref.IntRef index,
 * and the TV host uses SlideLoadTask with a plain int.
 */
package app.clicks;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.tv.TV_MainActivity;

import java.util.concurrent.ExecutorService;

import app.tasks.SlideLoadTask;
import app.tasks2.DispatchTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ixroTra.SlideItem;

public final class SlideClickListener implements ItemClickListener {
    // 0 for the mobile MainActivity, otherwise the TV activity.
    public final int kind;
    /**
     * The tap position indexes straight into this array, so an out-of-range position throws.
     */
    public final SlideItem[] items;
    public final androidx.appcompat.app.AppCompatActivity host;
    public final ImageSlider slider;
    public final ExecutorService executor;

    public SlideClickListener(SlideItem[] slidesArray, androidx.appcompat.app.AppCompatActivity host, ImageSlider imageSlider, ExecutorService executor, int kind) {
        this.kind = kind;
        this.items = slidesArray;
        this.host = host;
        this.slider = imageSlider;
        this.executor = executor;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (this.kind) {
            case 0: {
                Ref.IntRef index = new Ref.IntRef();
                index.element = position;

                // A null postid marks a link slide; if its target URL is also null, the check
                // below throws instead of opening anything.
                if (items[position].getPostid() == null) {
                    MainActivity mainActivity = (MainActivity) host;
                    String url = items[index.element].getTargeturl();
                    Intrinsics.checkNotNull(url);
                    mainActivity.setUrl(url);
                    return;
                }

                // The slider's tag remembers the slide whose details are already being loaded.
                if (Intrinsics.areEqual(slider.getTag(), index.element)) {
                    return;
                }

                // The tag is set before queuing, so a second tap on the same slide is already
                // ignored while the task waits to run.
                slider.setTag(Integer.valueOf(index.element));

                MainActivity mainActivity2 = (MainActivity) host;
                ImageSlider imageSlider2 = this.slider;

                // The task receives the IntRef holding the index rather than the int itself.
                executor.execute(new DispatchTask(mainActivity2, items, index, imageSlider2, 9));

                return;
            }
            default: {
                if (items[position].getPostid() == null) {
                    TV_MainActivity tvMainActivity = (TV_MainActivity) host;
                    String url = items[position].getTargeturl();
                    Intrinsics.checkNotNull(url);
                    tvMainActivity.openUrl(url);
                    return;
                }

                if (Intrinsics.areEqual(slider.getTag(), position)) {
                    return;
                }
                slider.setTag(Integer.valueOf(position));
                TV_MainActivity tvActivity = (TV_MainActivity) host;
                ImageSlider imageSlider2 = this.slider;

                // The TV branch mirrors the mobile one but passes position directly as an int.
                executor.execute(new SlideLoadTask(tvActivity, items, position, imageSlider2, 1));
                return;
            }
        }
    }
}
