/*
 * Keeps PreloadTask items in an iterable list. Its static helpers find the task tied to a given
 * native ad view and mark that task's listener as displayed.
 */
package app.ads;

@Keep2
public final class ItemList implements java.lang.Iterable<app.ads.PreloadTask> {
    /**
     * Insertion-ordered and mutable. The iterator below is this list's own, so removing through it
     * edits items directly.
     */
    public final java.util.List<app.ads.PreloadTask> items = new java.util.ArrayList<>();

    @Override
    public final java.util.Iterator<app.ads.PreloadTask> iterator() {
        return items.iterator();
    }

    /**
     * Returns false and changes nothing when no task matches. Otherwise it sets displayed on the
     * task's listener, which must be a PreloadListener or the cast throws.
     */
    public static boolean markDisplayed(app.ads.NativeAdView2 nativeAdView2) {
        app.ads.PreloadTask task = app.ads.ItemList.findItem(nativeAdView2);
        if (task == null) {
            return false;
        }

        app.ads.PreloadListener listener = (app.ads.PreloadListener) task.listener;
        listener.displayed = true;
        return true;
    }

    /**
     * Matches by reference identity, not equals. It searches the tasks returned by v6.g0_2.v(),
     * not this instance's items. The first match wins, and null means none was found.
     */
    public static app.ads.PreloadTask findItem(app.ads.NativeAdView2 nativeAdView2) {
        for (app.ads.PreloadTask next : v6.g0_2.v()) {
            if (next.adView == nativeAdView2) {
                return next;
            }
        }
        return null;
    }
}
