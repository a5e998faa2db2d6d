package app.analytics

import analytics.AnalyticsKit
import analytics.AnalyticsTracker
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Message
import app.analytics2.BaseTrackable
import app.analytics2.MapSource
import app.analytics2.NamedTrackable
import app.analytics2.SerializedTrackable
import app.analytics2.SpeedTestTrackable
import app.analytics2.Trackable
import app.config3.KeyDecryptor
import com.mixpanel.android.mpmetrics.a_2
import com.mixpanel.android.mpmetrics.b_2
import com.mixpanel.android.mpmetrics.n_2
import device.Analytics
import m7.c_2
import m7.d_2
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ExecutionException

/**
 * Default client used to send events to Mix Panel
 */
class MixpanelDispatcher(
    private val context: Context,
    private val isTracking: Boolean = true
) : AnalyticsTracker {

    /**
     * Reported through the name property.
     */
    private val dispatcherName = "DefaultMixPanelDispatcher"

    /**
     * Assigned only in startSession, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mixpanel: n_2

    private val config: AnalyticsKit =
        SpeedTestKit.instance

    override val trackerState: AnalyticsKit
        get() = config

    override val name: String
        get() = dispatcherName

    override val isEnabled: Boolean
        get() = isTracking

    override fun startSession() {

        // Replaces the instance on every call, including the one at the end of reset.
        mixpanel =
            n_2.j(context, KeyDecryptor.mixpanelKey)

        val props = JSONObject()

        // Always the constant "PRODUCTION", the uppercase form of "production".
        val versionCode = ("production".uppercase()).toString()

        props.put("app_release_code", versionCode)

        val flavor = "huawei"

        val playServicesStatus = c_2.d.c(context, d_2.a)

        // The device checks come before the Play Services status, so a matching device is labelled
        // by its vendor even when that status is 0.
        val store = if (flavor.contains("amazon") && Analytics.isAmazonDevice(context)) {
            "Amazon"
        } else if (flavor.contains("huawei") && Analytics.isHuaweiDevice(context)) {
            "Huawei"
        } else if (playServicesStatus == 0) {
            "Google"
        } else {
            "None"
        }

        props.put("\$store", store);

        val deviceType = Analytics.getDeviceType(context)

        props.put("\$device_type", deviceType)

        val uiModeManager: UiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // On other mode types no "$os" value is set here.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            props.put("\$os", "Android TV")
        }

        mixpanel.o(props)
    }

    override fun flush() {
        mixpanel.e()
    }

    override fun setSessionId(sessionId: String) {
        mixpanel.e.h(sessionId)
    }

    /**
     * The clearing steps must run before startSession, which registers the session properties
     * again on a new instance.
     */
    override fun reset() {

        mixpanel.g.a()

        val messages: a_2 = mixpanel.g()
        val description = a_2.c_2(mixpanel.d)
        val message = Message.obtain()
        message.what = 7
        message.obj = description
        messages.a.b(message)

        mixpanel.m(mixpanel.i(), false);

        val mpIdentity: b_2 = mixpanel.i

        mpIdentity.c = null
        mpIdentity.d = 0

        mixpanel.f.c(JSONArray())
        mixpanel.f.e()

        mixpanel.e()

        startSession()
    }

    override fun trackAppEvent(trackable: Trackable) {
        mixpanel.p("contentView_" + trackable.getName(config))
    }

    override fun trackPurchase(trackable: SpeedTestTrackable) {

        // The same data goes through trackSpeedTest for identity handling, then is sent again as
        // JSON.
        trackSpeedTest(
            SerializedTrackable(
                trackable.toMap(
                    config
                )
            )
        )

        mixpanel.o(
            trackable.toJson(
                config
            )
        )
    }

    override fun trackSpeedTest(data: MapSource) {

        // Shadows the parameter. A value of the wrong type under any key read below throws
        // ClassCastException at its cast.
        val data = data.toMap(config)

        // Identity calls are made only when an account code is present.
        val accountCode = data["account_code"] as String?

        if (accountCode != null) {

            val aliased = data["alias"] as Boolean?

            val userName = data["username"] as String?

            val adid = data["adjust_adid"] as String?

            if (aliased != null && aliased) {
                mixpanel.m(userName, true)
                mixpanel.e.a(userName)

                mixpanel.m(adid, true)
                mixpanel.e.a(adid)
            }

            // The account code is applied after username and adid, so it is always the last
            // identity call.
            mixpanel.m(accountCode, true)
            mixpanel.e.a(accountCode)

            val email = data["email"] as String?

            if (!email.isNullOrEmpty()) {
                mixpanel.e.f("\$email", email)
            }
        }

        if (!mixpanel.l()) {
            try {
                mixpanel.e.g(JSONObject(data))
            } catch (e: NullPointerException) {
                // A map with a null key cannot be turned into JSON
            }
        }
    }

    override fun trackLogin(trackable: NamedTrackable) {

        val eventName = trackable.getEventName(config)

        if (!mixpanel.l()) {

            val currentTimeMillis = System.currentTimeMillis()

            // Holding the lock keeps the in-memory entry and the stored preference written
            // together for the same event name and time.
            synchronized(mixpanel.l) {
                mixpanel.l.put(
                    eventName,
                    currentTimeMillis
                )
                val persistentIdentity = mixpanel.g
                try {
                    val editor = persistentIdentity.c.get().edit()
                    editor.putLong(eventName, currentTimeMillis)
                    editor.apply()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun trackConnection(trackable: BaseTrackable) {

        val key = trackable.getEventName(config)

        val map = trackable.buildProperties(config)

        if (!mixpanel.l()) {

            // A null property map still sends the event, with no properties.
            if (map == null) {
                if (!mixpanel.l()) {
                    mixpanel.r(key, null, false)
                }
            } else {
                try {
                    val props = JSONObject(map)
                    if (!mixpanel.l()) {
                        mixpanel.r(
                            key,
                            props,
                            false
                        )
                    }
                } catch (e: NullPointerException) {
                    // A map with a null key cannot be turned into JSON
                }
            }
        }
    }

}
