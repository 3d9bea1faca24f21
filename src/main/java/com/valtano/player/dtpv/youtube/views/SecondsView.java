package com.valtano.player.dtpv.youtube.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The seconds that the double taps in a row have seeked, with the direction, pulsing at each tap. */
public class SecondsView extends TextView {
    public boolean forward = true;
    public int seconds;

    public SecondsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
        // The sign is read from forward, so forward must be set before the seconds.
        setText((forward ? "+" : "-") + seconds + " ثانية");
        // Zero, which starts a run, only sets the text; each positive count pulses from 1.2 back
        // to 1.0 over 200 ms.
        if (seconds > 0) {
            setScaleX(1.2f);
            setScaleY(1.2f);
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
        }
    }

    /** Stops the pulse and puts the view back at its resting size. */
    public void reset() {
        animate().cancel();
        setScaleX(1.0f);
        setScaleY(1.0f);
    }
}
