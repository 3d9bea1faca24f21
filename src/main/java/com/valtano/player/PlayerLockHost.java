package com.valtano.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valtano.R;

/** The player's lock button: its icon shows whether the controls are locked. */
public class PlayerLockHost extends AppCompatImageButton {
    public PlayerLockHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconLock(boolean locked) {
        setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_lock_open);
    }
}
