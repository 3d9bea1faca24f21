package com.valtano.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valtano.R;

/** The player's lock button: its icon shows whether the controls are locked. */
public class PlayerLockHost extends AppCompatImageButton {
    public PlayerLockHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Its word is under it in the same column (activity_player.xml), which shows and hides with it. */
    @Override
    public void setVisibility(int visibility) {
        // Hiding or showing the button does the same to its parent, so everything else in that
        // parent follows too.
        super.setVisibility(visibility);
        // Only a View parent is changed; a detached button has no parent and changes alone.
        if (getParent() instanceof View) {
            ((View) getParent()).setVisibility(visibility);
        }
    }

    public void setIconLock(boolean locked) {
        // true shows the closed lock, false the open one.
        setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_lock_open);
    }
}
