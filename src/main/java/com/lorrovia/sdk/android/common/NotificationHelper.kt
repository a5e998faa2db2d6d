/*
 * Builds and posts the ongoing VPN status notification. buildStatusNotification reads the last
 * successfully dialed protocol from saved data, then fills in the configured icon, connected
 * message, traffic subtext, theme colour, tap intent and elapsed-time stamp. Only when the status
 * is CONNECTED does it add a disconnect button, aimed at either the WireGuard service or the
 * Charon service. updateStatusNotification posts that notification under the configured id on
 * CONNECTED and cancels it on DISCONNECTED. Every path dereferences
 * atomConfiguration.atomNotification with !!, so it must be set before either public method runs.
 */
package com.lorrovia.sdk.android.common

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.sdk.android.wireguard.WireGuardVPNService
import de.blinkt.openvpn.R
import de.blinkt.openvpn.core.VpnStatus
import org.strongswan.android.logic.CharonVpnService
import java.lang.reflect.InvocationTargetException

internal object NotificationHelper {

    private val CHANNEL_ID = "atom_channel_00"

    /**
     * Disconnect button for the non-WireGuard path: it sends the DISCONNECT_VPN action to
     * CharonVpnService through a service PendingIntent with request code 0.
     */
    private fun addIKEVVpnActionsToNotification(context: Context, nBuilder: NotificationCompat.Builder) {
        val intent = Intent(context, CharonVpnService::class.java)
        intent.action = "de.blinkt.openvpn.DISCONNECT_VPN"
        val service = PendingIntent.getService(context, 0, intent, 0)
        nBuilder.addAction(R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.cancel_connection), service)

    }

    private fun addWireGuardDisconnectAction(context: Context, builder: NotificationCompat.Builder) {
        val intent = Intent(context, WireGuardVPNService::class.java)
        intent.action = "com.lorrovia.sdk.android.wireguard.DISCONNECT_ACTION"
        // Request code 119 with FLAG_UPDATE_CURRENT means each rebuild reuses one PendingIntent
        // for this service and action.
        val service = PendingIntent.getService(context, 119, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.addAction(R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.cancel_connection), service)
    }

    /**
     * Sets priority and the chronometer by reflection, and only for a non-zero priority. Any
     * reflection failure is logged through VpnStatus, and the builder keeps whatever was already
     * set.
     */
    private fun jbNotificationExtras(priority: Int, nBuilder: NotificationCompat.Builder) {
        if (priority != 0) {
            try {
                nBuilder.javaClass.getMethod("setPriority", Int::class.javaPrimitiveType).invoke(nBuilder, priority)
                val setUsesChronometer = NotificationCompat.Builder::class.java.getMethod("setUsesChronometer", Boolean::class.javaPrimitiveType)
                setUsesChronometer.invoke(nBuilder, true)
            } catch (e: NoSuchMethodException) {
                VpnStatus.logException(e)
            } catch (e: IllegalArgumentException) {
                VpnStatus.logException(e)
            } catch (e: InvocationTargetException) {
                VpnStatus.logException(e)
            } catch (e: IllegalAccessException) {
                VpnStatus.logException(e)
            }

        }
    }

    private fun lpNotificationExtras(nBuilder: NotificationCompat.Builder, category: String) {
        nBuilder.setCategory(category)
        // Local-only keeps the notification on this device instead of bridging it to paired
        // devices.
        nBuilder.setLocalOnly(true)
    }


    /**
     * Tapping reopens the host app's launcher activity. The !! throws if the package declares no
     * launch intent.
     */
    private fun prepareIntent(context: Context): PendingIntent {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // CLEAR_TOP with SINGLE_TOP brings an existing instance to the front instead of stacking a
        // new one.
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(context, 1000001, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun buildStatusNotification(context: Context, atomConfiguration: AtomConfiguration, vpnStatus: String, elapseTime: Long, trafficUpdate: TrafficUpdate?): Notification {
        Color.parseColor("#007f00")
        // Falls back to an empty string when nothing is saved, which later selects the Charon
        // disconnect action.
        val protocol: String = Common.getSaveData(context, "LastSuccessfulDialedProtocol") ?: ""
        val builder = NotificationCompat.Builder(context, "atom_channel_00")
        //To set small icon
        builder.setSmallIcon(atomConfiguration.atomNotification!!.notificationIcon)
        //To set content text
        builder.setContentText(Common.getDebugMessageNotification(protocol, atomConfiguration.atomNotification!!.notificationConnectedMessage))
        //To set sub text
        builder.setSubText(trafficUpdate?.notificationString)
        //to make it not clearable
        builder.setOngoing(true)
        // The notification is rebuilt for each traffic or time update, so this keeps those repeats
        // silent.
        builder.setOnlyAlertOnce(true)
        atomConfiguration.atomNotification!!.themeColor
        builder.setColor(atomConfiguration.atomNotification!!.themeColor)
        //to start the UI when clicked
        builder.setContentIntent(prepareIntent(context))
        //to show the elapsed time as timestamp
        builder.setWhen(elapseTime)
        builder.setShowWhen(true)
        // Example: "CONNECTED" with protocol "WireGuard" gets the WireGuard button. Any other
        // protocol, including "", gets the Charon button. Other statuses get no button.
        if (vpnStatus.contentEquals("CONNECTED")) {
            if (protocol.equals("WireGuard"))
                addWireGuardDisconnectAction(context, builder)
            else
                addIKEVVpnActionsToNotification(context, builder)
        }
        lpNotificationExtras(builder, "service")
        return builder.build()

    }


    /**
     * Any status other than CONNECTED or DISCONNECTED leaves the current notification untouched.
     */
    fun updateStatusNotification(context: Context, atomConfiguration: AtomConfiguration, status: String, elapseTime: Long, trafficUpdate: TrafficUpdate?) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (status.contentEquals("CONNECTED")) {
            // Reusing the same id replaces the previous notification rather than adding another.
            notificationManager.notify(atomConfiguration.atomNotification!!.notificationId, buildStatusNotification(context, atomConfiguration, "CONNECTED", elapseTime, trafficUpdate))
        }
        if (status.contentEquals("DISCONNECTED")) {
            notificationManager.cancel(atomConfiguration.atomNotification!!.notificationId)
        }
    }

}
