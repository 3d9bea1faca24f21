/*
 * A media3 DefaultTimeBar that starts a drag only from a touch near the right edge of its seek
 * bounds, or after the finger has moved a few pixels. The constructor reads the parent's private
 * seekBounds by reflection once. onTouchEvent carries scrubStartX and isScrubbing from the down
 * event to later move events. It calls the parent's private startScrubbing by reflection and then
 * passes any event it does not consume to the parent.
 */
package com.valtano.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.media3.ui.DefaultTimeBar;

import v4.Dimens;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CustomDefaultTimeBar extends DefaultTimeBar {

    public Rect seekBounds;
    public int scrubStartX;
    public boolean isScrubbing;

    public CustomDefaultTimeBar(Context context, AttributeSet attrs) {
        // attrs is passed both as the view attributes and as the time bar attributes, with 0 as
        // the default style attribute.
        super(context, attrs, 0, attrs);

        try {
            Field rect = DefaultTimeBar.class.getDeclaredField("seekBounds");
            rect.setAccessible(true);
            // Field.get returns the parent's own Rect reference, so later changes the parent makes
            // to that object show here. If reflection fails, seekBounds stays null and every event
            // goes straight to the parent.
            seekBounds = (Rect) rect.get(this);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && seekBounds != null) {
            isScrubbing = false;
            scrubStartX = (int) event.getX();
            // Example: if Dimens.toPx(24) returns 48 and seekBounds.right is 500, a down at x=460
            // reaches the parent with isScrubbing true, while a down at x=440 is consumed with
            // isScrubbing false.
            if (Math.abs(seekBounds.right - scrubStartX) > Dimens.toPx(24)) {
                // Consume touches that start away from the right edge of the bounds
                return true;
            }
            isScrubbing = true;
        }

        if (!isScrubbing && event.getAction() == MotionEvent.ACTION_MOVE && seekBounds != null) {
            int moveX = (int) event.getX();
            // Moves within Dimens.toPx(6) of scrubStartX are consumed. The first larger move sets
            // isScrubbing, so later moves skip this block, and it starts scrubbing at position 0
            // before the parent gets the event.
            if (Math.abs(moveX - scrubStartX) <= Dimens.toPx(6)) {
                // Consume small movements near the initial touch position
                return true;
            }
            isScrubbing = true;
            // Start scrubbing through the superclass's private method
            try {
                Method startScrubbing = DefaultTimeBar.class.getDeclaredMethod("startScrubbing", long.class);
                startScrubbing.setAccessible(true);
                startScrubbing.invoke(this, 0L);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException
                     | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // Every event not consumed above reaches the parent, including up and cancel events.
        return super.onTouchEvent(event);
    }

}
