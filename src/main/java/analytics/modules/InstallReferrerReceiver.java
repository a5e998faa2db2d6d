/*
 * Broadcast receiver whose onReceive does nothing with the delivered intent. STATUS_IDLE is a
 * public constant with the value zero.
 */
package analytics.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final int STATUS_IDLE = 0;

    public InstallReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
