/* Stand-in for the Insider SDK's InteractiveDirectionReceiver (not served): pages an interactive push; none come. */
package com.useinsider.insider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InteractiveDirectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
