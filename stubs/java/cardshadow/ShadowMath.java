// Stands in for androidx.cardview's RoundRectDrawableWithShadow statics, which it keeps package-private (renamed into this package).
package cardshadow;

public final class ShadowMath {
    public static final double cornerFactor = Math.cos(Math.toRadians(45));
    public static final float shadowMultiplier = 1.5f;
    public static int offset;

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        float padding = maxShadowSize * shadowMultiplier;
        return addPaddingForCorners ? (float) (padding + (1 - cornerFactor) * cornerRadius) : padding;
    }
}
