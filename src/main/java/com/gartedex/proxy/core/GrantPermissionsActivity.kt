/*
 * Asks for VPN consent when the activity starts, then either starts LocalVpnService with the
 * shared proxy settings or reports the refusal. onStart sends every outcome, including a
 * preparation exception, through onActivityResult, which reads credentials and the model from
 * SharedState and then finishes the activity.
 */
package com.gartedex.proxy.core

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import app.shared.SharedState

class GrantPermissionsActivity : Activity() {
    public override fun onStart() {
        super.onStart()

        try {
            val intent = VpnService.prepare(activity)
            // A null intent means consent was already given, so the result handler is called
            // directly as a success.
            if (intent == null) {
                onActivityResult(VPN_PREPARE, RESULT_OK, null)
            } else {
                startActivityForResult(intent, VPN_PREPARE)
            }
        } catch (e: Exception) {
            // A failed preparation, such as a device without the consent dialog, is answered as
            // a denial.
            onActivityResult(VPN_PREPARE, RESULT_CANCELED, null)
        }
    }

    private val activity: Activity
        get() = this

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == VPN_PREPARE) {
            if (resultCode == RESULT_OK) {
                SharedState.intent = Intent(this, LocalVpnService::class.java)
                val credentials = SharedState.helper
                ProxyConfig.Instance.setAuth(credentials.userName, credentials.password)
                val model = SharedState.model
                val intent = SharedState.intent
                intent?.putExtra("hostPort", "${model.protocols}://${model.ipAddress}:${model.port}")
                intent?.putExtra("host", model.host)
                intent?.putExtra("notificationConfigs", model.notification)
                startService(SharedState.intent)
            } else {
                // A refusal clears the running flag and reports the canceled permission through
                // LocalVpnService.
                LocalVpnService.IsRunning = false
                LocalVpnService.onStatusChanged("proxy_permission_canceled", false)
            }
            finish()
        }
    }

    companion object {
        private const val VPN_PREPARE = 0
    }
}
