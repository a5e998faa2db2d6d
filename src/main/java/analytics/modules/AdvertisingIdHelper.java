/*
 * Reads the advertising id and the limit-ad-tracking flag through reflection on the advertising-id
 * client. Both lookups take the same two steps: they invoke the static getAdvertisingIdInfo with
 * the context, then call a getter on the returned info object.
 */
package analytics.modules;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdvertisingIdHelper {

    public AdvertisingIdHelper() {
        // default constructor
    }

    /**
     * Reflection failures reach the caller as the declared checked exceptions. It returns null
     * only when getAdvertisingIdInfo yields null. The getId getter is looked up on the runtime
     * class of the info object.
     */
    public static String getAdvertisingId(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method getAdvertisingIdInfo = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class);
        Object advertInfo = getAdvertisingIdInfo.invoke(null, context);
        if (advertInfo != null) {
            Method getId = advertInfo.getClass().getMethod("getId");
            return (String) getId.invoke(advertInfo);
        }
        return null;
    }

    /**
     * Unlike getAdvertisingId, this catches every Throwable and falls back to false. A missing
     * client class, a failing call or a null info object therefore all read as tracking not
     * limited. The cause check inspects the exception wrapped by reflection.
     */
    public static boolean isAdTrackingLimited(Context context) {
        try {
            Method getAdvertisingIdInfo = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class);
            Object advertInfo = getAdvertisingIdInfo.invoke(null, context);
            if (advertInfo != null) {
                Method isLimitAdTrackingEnabled = advertInfo.getClass().getMethod("isLimitAdTrackingEnabled");
                return (boolean) isLimitAdTrackingEnabled.invoke(advertInfo);
            }
        } catch (Throwable t) {
            // package is not on class path
            if (t.getCause() != null &&
                    t.getCause().getClass().toString().contains("java.lang.ClassNotFoundException") &&
                    t.getCause().getMessage().contains("com.google.android.gms.ads.identifier.AdvertisingIdClient")){
                // silently ignore if google module is missing
                int logLevel = Countly.logLevel;
                Countly.Holder.instance.isLoggingEnabled();
            }
        }
        return false;
    }
}
