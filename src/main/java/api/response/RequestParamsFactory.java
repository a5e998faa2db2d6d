/*
 * Builds the HashMap bodies for API requests. defaultParams fills a new map with device and locale
 * entries through two helpers. purchaseParams starts from that map and adds the purchase fields.
 * Each call creates its own map, so changes a caller makes never reach another request.
 */
package api.response;

import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper;
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper;
import java.util.HashMap;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class RequestParamsFactory  {

    /**
     * Holds no state. Both factory methods are static and need no instance.
     */
    public RequestParamsFactory(){

    }

    public static final HashMap<String,Object> defaultParams(){
        HashMap<String, Object> map = new HashMap<>();
        // Hands the new empty map and four key names to the helper and keeps the Locale it returns
        // for the next step.
        Locale locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                map,
                "app_version",
                "device_id",
                "device_model",
                "device_type"
        );
        // Passes the same Locale twice, together with the map and the locale and release_type key
        // names. The map is returned after both helpers have run.
        OAuthLocaleMapHelper.putLocaleEntries(
                locale,
                "getDefault()",
                map,
                "locale",
                locale,
                "release_type"
        );
        return map;
    }

    public static final HashMap<String,Object> purchaseParams(String email,
                                                               String productSku,
                                                               String purchaseToken,
                                                               String pushToken,
                                                               String adjustId,
                                                               String googleAdId,
                                                               String uuid){
        // Every argument must be non-null, or its check throws before any map is built.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(productSku, "productSku");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        Intrinsics.checkNotNullParameter(adjustId, "adjustId");
        Intrinsics.checkNotNullParameter(googleAdId, "googleAdId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");

        // Starting from defaultParams means the entries below replace any default entry with the
        // same key, because HashMap.put overwrites it.
        HashMap<String,Object> map = defaultParams();
        map.put("push_token",pushToken);
        map.put("email",email);
        map.put("product_sku",productSku);
        map.put("purchase_token",purchaseToken);
        map.put("appsflyer_id","abc123");
        map.put("adjust_id",adjustId);
        map.put("gps_adid",googleAdId);
        // Returns the map, which holds the default entries plus eight purchase keys.
        map.put("uuid",uuid);
        return map;
    }
}
