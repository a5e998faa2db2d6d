/*
 * Starts activities for open requests. openParams either launches the request's own Intent or
 * builds a VIEW intent from its uri, mime type, package, component and flags; launchIntent hands
 * the intent to o0_2.e. Both methods return true only when no ActivityNotFoundException occurs,
 * and the callback fires only in that case.
 */
package ads.overlay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.AdConfig;
import app.ads.AdConstants;
import app.ads.Keep2;

import app.task.AdsRuntime;

import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.o0_2;

@Keep2
public final class IntentLauncher {
    public static boolean launchIntent(Context context, Intent intent, IntentCallback callback) {
        try {
            String uriString = String.valueOf(intent.toURI());
            StringBuilder sb = new StringBuilder(uriString.length() + 27);
            sb.append("Launching an intent: ");
            sb.append(uriString);

            n0_2.p();
            AdsRuntime.utilities();
            // Exceptions other than ActivityNotFoundException are not caught and reach the caller;
            // the callback runs only after this call returns.
            o0_2.e(context, intent);
            if (callback != null) {
                callback.onIntentLaunched();
            }
            return true;
        } catch (ActivityNotFoundException e) {
            e.getMessage();
            n0_2.b(5);
            return false;
        }
    }

    public static boolean openParams(Context context, OpenParams openParams, IntentCallback callback) {
        if (openParams == null) {
            n0_2.b(5);
            return false;
        }
        AdConstants.initialize(context);

        Intent intent = openParams.intent;
        // A supplied Intent takes precedence, and the uri, type, package, component and flag
        // fields are then ignored.
        if (intent != null) {
            return launchIntent(context, intent, callback);
        }

        intent = new Intent();
        if (TextUtils.isEmpty(openParams.uri)) {
            n0_2.b(5);
            return false;
        } else {
            if (!TextUtils.isEmpty(openParams.mimeType)) {
                intent.setDataAndType(Uri.parse(openParams.uri), openParams.mimeType);
            } else {
                intent.setData(Uri.parse(openParams.uri));
            }

            intent.setAction("android.intent.action.VIEW");

            if (!TextUtils.isEmpty(openParams.packageName)) {
                intent.setPackage(openParams.packageName);
            }

            if (!TextUtils.isEmpty(openParams.componentName)) {
                // Splits on the first slash only: "pkg/.Main" gives package "pkg" and class
                // ".Main", and "a/b/c" gives "a" and "b/c". A name with no slash fails the whole
                // request.
                String[] parts = openParams.componentName.split("/", 2);
                if (parts.length < 2) {
                    String componentValue = String.valueOf(openParams.componentName);
                    if (componentValue.length() != 0) {
                        "Could not parse component name from open GMSG: ".concat(componentValue);
                    }

                    n0_2.b(5);
                    return false;
                }

                intent.setClassName(parts[0], parts[1]);
            }

            String flagsValue = openParams.flags;
            if (!TextUtils.isEmpty(flagsValue)) {
                int i;
                try {
                    // Flags are parsed as a decimal int; an unparseable value becomes 0, and
                    // addFlags(0) leaves the intent's flags unchanged.
                    i = Integer.parseInt(flagsValue);
                } catch (NumberFormatException e) {
                    n0_2.b(5);
                    i = 0;
                }
                intent.addFlags(i);
            }

            if (AdConfig.getInstance().get(AdConstants.OPT_OUT_NEW_TASK)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. When the opt-out setting is on, the
                // ADJUST_INTENT branch is skipped entirely.
                intent.addFlags(268435456);
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
            } else {
                if (AdConfig.getInstance().get(AdConstants.ADJUST_INTENT)) {
                    AdsRuntime.utilities();
                    o0_2.u(context, intent);
                }
            }

            return launchIntent(context, intent, callback);
        }
    }
}
