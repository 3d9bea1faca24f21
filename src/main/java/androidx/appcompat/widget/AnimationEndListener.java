package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import commands.OverlayState;

/**
 * The app's animator listeners that the shrinker parked here; the kind picks the one.
 * <ul>
 *   <li>3: the player's fade view has faded out: the overlay state hides it.</li>
 * </ul>
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Other kinds ignore the end. onAnimationEnd also runs after a cancel, so the overlay is
        // hidden even when the fade is cut short.
        if (kind == 3) {
            ((OverlayState) target).onAnimationEnd();
        }
    }
}
