/*
 * Derives a dark, mostly opaque tint from the current screen. It renders the root view's drawing
 * cache, scales it to one pixel, and keeps that pixel's hue and saturation with value fixed at 0.3
 * and alpha 242.
 */
package app.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class ScreenshotColor {
    // Scales the screen down to one pixel and returns its hue at low brightness with alpha 242
    public static int getScreenshotTint(Activity activity) {
        Bitmap screenshot = null;
        View decorGroup = activity.findViewById(android.R.id.content).getRootView();
        boolean isCacheEnabled = decorGroup.isDrawingCacheEnabled();
        decorGroup.setDrawingCacheEnabled(true);
        decorGroup.buildDrawingCache(true);
        Bitmap decorGroupCache = decorGroup.getDrawingCache();
        // An empty or zero-sized cache is skipped, which leaves screenshot null and takes the
        // fallback colour.
        if (null != decorGroupCache && decorGroupCache.getWidth() > 0 && decorGroupCache.getHeight() > 0) {
            try {
                screenshot = Bitmap.createScaledBitmap(decorGroupCache, 1, 1, false);
            } catch (OutOfMemoryError e) {
                // When memory runs out, the method logs the failure and falls back to a fixed
                // colour instead of failing.
                Logger2.info("MixpanelAPI.ActImgUtils", "Not enough memory to produce scaled image, returning a null screenshot");
                screenshot = null;
            }
        }
        // The drawing cache is turned off again only if it was off before, which restores the
        // view's original setting.
        if (!isCacheEnabled) {
            decorGroup.setDrawingCacheEnabled(false);
        }
        int color = null != screenshot ? screenshot.getPixel(0, 0) : -16777216;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 0.3f;
        return Color.HSVToColor(242, hsv);
    }
}
