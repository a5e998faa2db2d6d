/*
 * When a package is fully removed, this receiver clears that uid's rules in UidRuleStore, calls
 * updateUid(uid, false) and cancels the uid's notifications. Any exception during this cleanup is
 * caught and ignored.
 */
package com.lorrovia.netguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverPackageRemoved extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Log.i("IKS.Receiver", "Received " + intent);

            String action = intent.getAction();
            if (action != null && Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
                try {
                    // EXTRA_UID defaults to 0 when absent, and the uid > 0 check then skips the
                    // cleanup entirely.
                    int uid = intent.getIntExtra(Intent.EXTRA_UID, 0);
                    if (uid > 0) {
                        UidRuleStore store = UidRuleStore.getInstance(context);
                        store.removeRules(uid);
                        store.updateUid(uid,false);
                        // Cancel notifications posted for this uid and its offset id
                        androidx.core.app.NotificationManagerCompat.from(context).cancel(uid);
                        // For uid 10123 this cancels notification ids 10123 and 20123.
                        androidx.core.app.NotificationManagerCompat.from(context).cancel(uid + 10000);
                    }
                } catch (Exception ignored) {
                    // Do nothing
                }
            }
        }
    }
}
