/*
 * Connects the app to the Insider SDK through a static instance read once at class load.
 * handleDeepLink pulls data.ins_dl_json from a notification payload and schedules a
 * DeepLinkRunnable for it; loginUser identifies the signed-in user to Insider and tags the VPN
 * username.
 */
package app.insider;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import api.response.UserProfileResponse;
import api.response.UserResponse;

import app.deeplink.DeepLinkRunnable;

import com.gartedex.core.model.LoggedInUser;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderIdentifiers;
import com.useinsider.insider.InsiderUser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class InsiderHelper {
    public static final InsiderHelper INSTANCE = null;
    public static final Insider insider;

    static {
        // Read at class load; if the SDK instance is null at that point, the null check throws and
        // the class cannot initialize.
        Insider instance = Insider.Instance;
        Intrinsics.checkNotNullExpressionValue(instance, "Instance");
        insider = instance;
    }

    // Posts the notification's deep link payload when it carries an "action".
    public static final void handleDeepLink(Context context, Class<?> cls, JSONObject jsonObject) {
        try {
            // Stays empty unless every nested check passes, and an empty value means nothing is
            // scheduled.
            String deepLink = "";
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                Intrinsics.checkNotNullExpressionValue(data, "jsonObject.getJSONObject(\"data\")");
                if (data.has("ins_dl_json")) {
                    String insDLJson = data.getString("ins_dl_json");
                    if (!TextUtils.isEmpty(insDLJson)) {
                        Intrinsics.checkNotNullExpressionValue(insDLJson, "insDLJson");
                        // A case-sensitive substring test on the raw JSON text, so
                        // {"action":"open"} passes while a payload without that word is dropped.
                        if (StringsKt.contains(insDLJson, "action", false)) {
                            deepLink = insDLJson;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(deepLink)) {
                // The no-argument Handler uses the calling thread's Looper and runs the task after
                // 1000 ms; without a Looper it throws, which the catch below absorbs.
                new Handler().postDelayed(new DeepLinkRunnable(context, cls, deepLink), 1000L);
            }
        } catch (Exception e) {
            // Malformed input, such as a data value that isn't a JSON object, ends up here and
            // nothing is posted.
            e.printStackTrace();
        }
    }

    public static final void loginUser(LoggedInUser loggedInUser) {
        String username;
        InsiderIdentifiers insiderIdentifiers = new InsiderIdentifiers();
        UserProfileResponse profileData = loggedInUser.getProfileData();
        if (!TextUtils.isEmpty(profileData == null ? null : profileData.getEmail())) {
            UserProfileResponse profileData2 = loggedInUser.getProfileData();
            insiderIdentifiers.addEmail(profileData2 == null ? null : profileData2.getEmail());
        }
        insiderIdentifiers.addUserID(loggedInUser.getUuid());
        insider.getCurrentUser().login(insiderIdentifiers);
        UserResponse.LoginCredentials vpnCredentials = loggedInUser.getVpnCredentials();
        // TextUtils.isEmpty treats null and "" alike, so missing credentials or a blank username
        // skip the attribute.
        if (!TextUtils.isEmpty(vpnCredentials == null ? null : vpnCredentials.getUsername())) {
            InsiderUser currentUser = Insider.Instance.getCurrentUser();
            UserResponse.LoginCredentials vpnCredentials2 = loggedInUser.getVpnCredentials();
            if (vpnCredentials2 == null) {
                username = null;
            } else {
                username = vpnCredentials2.getUsername();
            }
            currentUser.setCustomAttributeWithString("vpnusername", username);
        }
    }
}
