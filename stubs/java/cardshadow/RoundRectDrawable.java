// Stands in for androidx.cardview's RoundRectDrawable, which it keeps package-private (renamed into this package).
// It keeps its padding and corner radius and the inner bounds they leave.
package cardshadow;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

public class RoundRectDrawable extends GradientDrawable {
    public float padding;
    public float cornerRadius;
    public boolean insetForPadding;
    public boolean insetForRadius;
    public final RectF inner = new RectF();

    public void updateBounds(Rect bounds) {
        inner.set(bounds == null ? getBounds() : bounds);
        if (insetForPadding) {
            inner.inset(padding, ShadowMath.verticalPadding(padding, cornerRadius, insetForRadius));
        }
    }
}
