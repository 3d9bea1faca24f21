// Stands in for Glide's BitmapPool (renamed into this package).
package bitmaps;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    Bitmap createPooledBitmap(int width, int height, Bitmap.Config config);
}
