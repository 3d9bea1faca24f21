package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;

/**
 * Stand-in for the image slider library (not served by any registry): shows one slide's image at a
 * time, next() moves on, and a tap reports the shown slide's index to the item click listener.
 */
public class ImageSlider extends FrameLayout {
    public final ImageView image;
    public List<SlideModel> slides = new ArrayList<>();
    public int current;
    public ItemClickListener listener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(view -> {
            if (listener != null && !slides.isEmpty()) {
                listener.onItemSelected(current);
            }
        });
    }

    /** Sets the slides and shows the first. */
    public void setImageList(ArrayList<SlideModel> list) {
        slides = list;
        current = 0;
        show();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void next() {
        if (!slides.isEmpty()) {
            current = (current + 1) % slides.size();
            show();
        }
    }

    private void show() {
        if (!slides.isEmpty()) {
            Glide.with(getContext()).load(slides.get(current).imageUrl).into(image);
        }
    }
}
