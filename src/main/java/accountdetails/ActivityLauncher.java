package accountdetails;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.background.ShareLinkHelper;

public final class ActivityLauncher {
    /**
     * bundle gets the ShareLinkHelper link under key before the intent copies extras. Passing the
     * same Bundle as both bundle and extras therefore carries the link.
     */
    public static void launch(String value, String expression, FragmentActivity launcherActivity, final String url, final boolean enabled, final int mask, final Bundle bundle, final String key, final FragmentActivity launchedActivity, final Class activityClass, final Bundle extras) {
        wl.i_2.d(value, expression);
        bundle.putString(key, ShareLinkHelper.getBarCodeUrl(launcherActivity, url, enabled, mask));
        Intent intent = new Intent(launchedActivity, activityClass);
        intent.putExtras(extras);
        launcherActivity.startActivity(intent);
    }
}
