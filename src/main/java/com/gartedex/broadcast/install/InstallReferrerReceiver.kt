package com.gartedex.broadcast.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver

class InstallReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The referrer goes to Adjust, and any exception is swallowed so this broadcast cannot
        // crash the app.
        try {
            AdjustReferrerReceiver().onReceive(context, intent)
        } catch (exception: Exception) {
        }
    }
}
