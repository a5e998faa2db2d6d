/*
 * Builds the expanded views of interactive push notifications and the PendingIntents behind their
 * taps, alongside small precondition checks and a script method dispatcher. d fills a carousel or
 * slider layout and c fills a discovery layout, both from the pages in the intent's
 * interactivePush extra. Each tap target gets either b, which opens the push activity with the
 * page's remaining fields, or a, which broadcasts to the direction receiver with a target page in
 * insCurrentPage. Failures are handed to the push library's exception collector instead of
 * propagating.
 */
package androidx.lifecycle;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderActivity;
import com.useinsider.insider.InteractiveDirectionReceiver;
import com.useinsider.insider.m_2;
import com.useinsider.insider.o_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import measurement.NamedReference;
import measurement.RowOtherDeviceBinding;
import measurement.ScriptFunction;
import measurement.ScriptObject;
import measurement.ScriptValue;

import org.json.JSONObject;

import util.SectionUtils;

public class q0_2 {
    /**
     * Throws IllegalArgumentException with String.valueOf of errorMessage as its message, so a
     * null message becomes the text "null".
     */
    public static void e(boolean condition, Object errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the reference unchanged when it is non-null, letting callers check and assign in one
     * expression.
     */
    public static <T> T g(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * A null string fails first with NullPointerException; an empty one then fails with
     * IllegalArgumentException, and both carry the same message.
     */
    public static String f(String string, Object errorMessage) {
        g(string, errorMessage);
        e(!TextUtils.isEmpty(string), errorMessage);
        return string;
    }

    /**
     * Returns null when building the broadcast fails, after reporting the exception; callers pass
     * that null straight to setOnClickPendingIntent.
     */
    public static PendingIntent a(Context context, Intent intent, int page) {
        PendingIntent pendingIntent = null;
        try {
            Intent directionIntent = new Intent("direction_clicked");
            directionIntent.setClass(context, InteractiveDirectionReceiver.class);
            // The source intent's extras are copied first, so the insCurrentPage set next
            // overrides any page number they carried.
            directionIntent.putExtras(intent);
            directionIntent.putExtra("insCurrentPage", page);
            // The request code is 1 to 100 added to the millisecond clock truncated to int, which
            // may wrap negative. Varying it keeps intents that differ only in extras from being
            // matched to one existing PendingIntent.
            pendingIntent = PendingIntent.getBroadcast(context, new Random().nextInt(100) + 1 + ((int) System.currentTimeMillis()), directionIntent, 201326592);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return pendingIntent;
    }

    /**
     * Removes id from the given map, so callers pass a copy. Every remaining entry becomes both an
     * extra and a field of the JSON string stored under interactive_deeplink.
     */
    public static PendingIntent b(Context context, Intent intent, ConcurrentHashMap<String, String> concurrentHashMap, String pushType) {
        PendingIntent pendingIntent = null;
        try {
            JSONObject deeplinkData = new JSONObject();
            Intent activityIntent = new Intent(context, InsiderActivity.class);
            // The page id is stored under the key named by pushType, such as "carousel" or
            // "discovery"; a missing id yields a null extra.
            activityIntent.putExtra(pushType, (String) concurrentHashMap.remove("id"));
            // Source extras are added after the id, so one with the same key as pushType replaces
            // it, and page entries added below replace both.
            activityIntent.putExtras(intent);
            if (concurrentHashMap.size() > 0) {
                for (String key : ((AbstractMap<String, String>) concurrentHashMap).keySet()) {
                    deeplinkData.put(key, concurrentHashMap.get(key));
                    activityIntent.putExtra(key, concurrentHashMap.get(key));
                }
            }
            activityIntent.putExtra("interactive_deeplink", String.valueOf(deeplinkData));
            pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(100) + 1 + ((int) System.currentTimeMillis()), activityIntent, 201326592);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return pendingIntent;
    }

    /**
     * Returns false when a page image could not be fetched, leaving the slots from that page on
     * unfilled. Returns true if the first stage throws, including for an empty page list, where
     * the modulo divides by zero.
     */
    public static boolean d(Context context, Notification notification, Intent intent, int iconResId) {
        boolean allImagesLoaded;
        int size;
        int currentPage;
        int previousPage;
        try {
            m_2 interactivePush = (m_2) intent.getSerializableExtra("interactivePush");
            ArrayList<ConcurrentHashMap<String, String>> pages = interactivePush.a;
            size = pages.size();
            int intExtra = intent.getIntExtra("insCurrentPage", 0);
            // With 3 pages and insCurrentPage 0, currentPage is 0 and previousPage is 3, so the
            // left arrow targets page 2 and the right arrow page 1. With insCurrentPage 4,
            // currentPage is 1, the left arrow targets 0 and the right arrow 2.
            currentPage = intExtra % size;
            previousPage = currentPage == 0 ? size : currentPage;
            // Push type 0 selects the carousel layout and any other value the slider; the same
            // name becomes the pushType key passed to b.
            String type = interactivePush.b == 0 ? "carousel" : "slider";
            notification.bigContentView = new RemoteViews(context.getPackageName(), com.useinsider.insider.l0_2.V(context, String.format(Locale.ENGLISH, "ins_lay_xcv_%s", type)));
            allImagesLoaded = true;
            int index = 0;
            while (index < size) {
                // Pages are laid out starting from the current one, wrapping around.
                int pageIndex = (index + intExtra) % size;
                // Copies the page map so the removals below, and the id removal in b, leave
                // interactivePush's own page maps untouched.
                ConcurrentHashMap<String, String> page = new ConcurrentHashMap<>(pages.get(pageIndex));
                String imageUrl = page.remove("image_url");
                Bitmap bitmap = o_2.g(imageUrl);
                // A null bitmap stops the loop, so slots from this index on keep whatever the
                // inflated layout defines.
                if (bitmap == null) {
                    allImagesLoaded = false;
                    break;
                }
                // View ids are named by slot, not by page, and slot 0 shows the current page. For
                // example, with 3 pages and insCurrentPage 2, slots 0, 1 and 2 show pages 2, 0 and
                // 1.
                int layoutId = com.useinsider.insider.l0_2.S(context, String.format(Locale.ENGLISH, "layout_%d", Integer.valueOf(index)));
                notification.bigContentView.setViewVisibility(layoutId, 0);
                RemoteViews remoteViews = notification.bigContentView;
                int imageId = com.useinsider.insider.l0_2.S(context, String.format(Locale.ENGLISH, "img_%d", Integer.valueOf(index)));
                remoteViews.setImageViewBitmap(imageId, bitmap);
                RemoteViews remoteViews2 = notification.bigContentView;
                int titleId = com.useinsider.insider.l0_2.S(context, String.format(Locale.ENGLISH, "title_%d", Integer.valueOf(index)));
                String headline = page.remove("headline");
                remoteViews2.setTextViewText(titleId, headline);
                RemoteViews remoteViews3 = notification.bigContentView;
                int contentId = com.useinsider.insider.l0_2.S(context, String.format(Locale.ENGLISH, "content_%d", Integer.valueOf(index)));
                String description = page.remove("description");
                remoteViews3.setTextViewText(contentId, description);
                // image_url, headline and description have already been removed, so only the
                // remaining page fields reach the deeplink extras.
                notification.bigContentView.setOnClickPendingIntent(layoutId, b(context, intent, page, type));
                index++;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
            // Returns true even though the view may be half built, so only a missing image is
            // signalled as false.
            return true;
        }
        try {
            // A single page gets no arrow targets. Otherwise the arrows broadcast previousPage - 1
            // and currentPage + 1; the latter can equal size, which the modulo above maps back to
            // 0 when it returns as insCurrentPage.
            if (size == 1) {
                notification.bigContentView.setViewVisibility(R.id.leftBt, 8);
                notification.bigContentView.setViewVisibility(R.id.rightBt, 8);
            } else {
                notification.bigContentView.setOnClickPendingIntent(R.id.leftBt, a(context, intent, previousPage - 1));
                notification.bigContentView.setOnClickPendingIntent(R.id.rightBt, a(context, intent, currentPage + 1));
            }
            notification.bigContentView.setImageViewResource(R.id.carouselIconIv, iconResId);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return allImagesLoaded;
    }

    /**
     * Fills the discovery layout with one thumbnail per page, and the page whose index equals
     * insCurrentPage also becomes the main image and title. Returns false as soon as an image is
     * missing, leaving the view partly built; any exception is reported and still returns true.
     */
    public static boolean c(Context context, Notification notification, Intent intent, int iconResId) {
        try {
            m_2 interactivePush = (m_2) intent.getSerializableExtra("interactivePush");
            int intExtra = intent.getIntExtra("insCurrentPage", 0);
            ArrayList<ConcurrentHashMap<String, String>> pages = interactivePush.a;
            int size = pages.size();
            notification.bigContentView = new RemoteViews(context.getPackageName(), com.useinsider.insider.l0_2.V(context, "ins_lay_xcv_discovery"));
            ConcurrentHashMap<String, String> styles = interactivePush.c;
            RemoteViews remoteViews = notification.bigContentView;
            remoteViews.setTextViewText(com.useinsider.insider.l0_2.S(context, "ins_direction_bt"), styles.get("button_text"));
            o_2.d(context, notification, styles, "setBackgroundColor", "ins_discovery_background", "background_color");
            o_2.d(context, notification, styles, "setBackgroundColor", "ins_direction_bt", "button_background_color");
            o_2.d(context, notification, styles, "setTextColor", "ins_direction_bt", "button_color");
            o_2.d(context, notification, styles, "setTextColor", "ins_dis_title", "text_color");
            for (int index = 0; index < size; index++) {
                ConcurrentHashMap<String, String> page = new ConcurrentHashMap<>(pages.get(index));
                String imageUrl = page.remove("image_url");
                Bitmap bitmap = o_2.g(imageUrl);
                if (bitmap == null) {
                    return false;
                }
                o_2.d(context, notification, styles, "setBackgroundColor", String.format(Locale.ENGLISH, "bord_%d", Integer.valueOf(index)), "background_color");
                o_2.d(context, notification, styles, "setBackgroundColor", String.format(Locale.ENGLISH, "inner_color_%d", Integer.valueOf(index)), "background_color");
                // Unlike d, insCurrentPage is compared directly with no modulo, so an out-of-range
                // value leaves no page selected.
                if (intExtra == index) {
                    notification.bigContentView.setImageViewBitmap(com.useinsider.insider.l0_2.S(context, "img_main"), bitmap);
                    notification.bigContentView.setTextViewText(com.useinsider.insider.l0_2.S(context, "ins_dis_title"), page.remove("headline"));
                    PendingIntent deepLinkIntent = b(context, intent, page, "discovery");
                    notification.bigContentView.setOnClickPendingIntent(com.useinsider.insider.l0_2.S(context, "img_main"), deepLinkIntent);
                    notification.bigContentView.setOnClickPendingIntent(com.useinsider.insider.l0_2.S(context, "ins_direction_bt"), deepLinkIntent);
                    // Applied after the background color set above, so the selected page's border
                    // shows highlight_color instead.
                    o_2.d(context, notification, styles, "setBackgroundColor", String.format(Locale.ENGLISH, "bord_%d", Integer.valueOf(index)), "highlight_color");
                }
                RemoteViews remoteViews2 = notification.bigContentView;
                int imageId = com.useinsider.insider.l0_2.S(context, String.format(Locale.ENGLISH, "img_%d", Integer.valueOf(index)));
                remoteViews2.setImageViewBitmap(imageId, bitmap);
                // Each thumbnail broadcasts its own index, making that page the selected one.
                notification.bigContentView.setOnClickPendingIntent(com.useinsider.insider.l0_2.S(context, String.format(Locale.ENGLISH, "img_%d", Integer.valueOf(index))), a(context, intent, index));
                // The icon is set again on every pass; with an empty page list it is never set.
                notification.bigContentView.setImageViewResource(R.id.discoveryIconIv, iconResId);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return true;
    }

    /**
     * Resolves a method call on a script object. A property of that name must be a ScriptFunction
     * and is called with the scope and argument list; without such a property only hasOwnProperty
     * is built in. value must be a NamedReference, or the cast throws ClassCastException.
     */
    public static ScriptValue h(ScriptObject scriptObject, ScriptValue value, RowOtherDeviceBinding scope, List<ScriptValue> list) {
        NamedReference reference = (NamedReference) value;
        // An object's own property is checked first, so an object defining hasOwnProperty gets its
        // own function called.
        if (scriptObject.hasProperty(reference.name)) {
            ScriptValue property = scriptObject.getProperty(reference.name);
            if (property instanceof ScriptFunction) {
                return ((ScriptFunction) property).call(scope, list);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", reference.name));
        } else if ("hasOwnProperty".equals(reference.name)) {
            // Checks the argument count against 1, then evaluates the single argument in scope and
            // converts it to a string before the lookup; hasOwnProperty("x") yields TRUE_VALUE
            // when x is a property.
            SectionUtils.requireArgumentCount("hasOwnProperty", 1, list);
            return scriptObject.hasProperty(scope.evaluate(list.get(0)).asString()) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", reference.name));
        }
    }
}
