package app.support;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.mixpanel.android.util.ImageStore;

/**
 * Used for caching bitmaps; entries are sized in kilobytes.
 */
public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(ImageStore store, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Kilobytes rounded down, so maxSize must be in KB too; e.g. 400 bytes × 100 rows gives
        // 39.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}
