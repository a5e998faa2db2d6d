/*
 * Writes a bar code URL for a link into one bundle under the given key, then starts activityClass
 * with a separate extras bundle, after a null check on value that reports the given expression
 * text if it fails.
 */
package accountdetails;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.background.ShareLinkHelper;

public final class ActivityLauncher {
    public static void launch(String value, String expression, FragmentActivity launcherActivity, final String url, final boolean enabled, final int mask, final Bundle bundle, final String key, final FragmentActivity launchedActivity, final Class activityClass, final Bundle extras) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        // Mask bit 4 leaves the link's third argument at its default.
        bundle.putString(key, (mask & 4) != 0 ? ShareLinkHelper.getBarCodeUrl(launcherActivity, url) : ShareLinkHelper.getBarCodeUrl(launcherActivity, url, enabled));
        // Only extras travels with the intent, so bundle reaches the started activity only if the
        // caller passes the same object for both.
        Intent intent = new Intent(launchedActivity, activityClass);
        intent.putExtras(extras);
        launcherActivity.startActivity(intent);
    }
}
