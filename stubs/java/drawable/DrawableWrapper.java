// Stands in for a library's animated drawable (shrunk): the flag its animation step sets before
// it redraws.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper extends Drawable {
    public boolean animating;

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
