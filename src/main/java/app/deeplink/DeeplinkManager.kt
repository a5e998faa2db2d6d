/*
 * Turns an incoming deep link URI into a DeeplinkData value. It takes the login keyword and then
 * the action keyword off the front of the path, and reads what is left as a URL, a screen name, or
 * a location and protocol choice. parseDeeplinkData creates a fresh builder and fills it through
 * extractCountry and applyProtocol, then copies it into deeplinkData. Both helpers write to that
 * shared builder and change nothing on it while it is null. Choosing a valid protocol also saves
 * it, resets location state and sends a local broadcast.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.LocationRepository
import com.gartedex.core.manager.deeplink.DeeplinkData
import app.deeplink.UiEvent.ActionType
import app.deeplink.UiEvent.LoginMode
import extensions.containsSegment
import app.prefs.AppSettings
import user.UserSessionManager
import java.util.Locale

class DeeplinkManager(
    private val context: Context,
    private val userManager: UserSessionManager,
    private val persistenceStorage: AppSettings,
    private val atom: Atom,
    private val locationRepository: LocationRepository
) {
    /**
     * Stays null until a matching URI is parsed. A later call with a non-matching URI reuses this
     * builder and replaces only its incomingUri.
     */
    private var builder: DeeplinkData.DeeplinkDataBuilder? = null

    var deeplinkData: DeeplinkData? = null

    private var isResetting = false

    /**
     * "recommended" and "default" give the recommended location, and "recent" gives the first
     * recent entry, or null when there is none. Anything else is looked up as an ISO code after
     * uppercasing, so "us" becomes "US".
     */
    suspend fun extractCountry(region: String) {
        val userLocation: AtomBPC.Location?
        if (region == "recommended" || region == "default") {
            userLocation = atom.getRecommendedLocation()
        } else if (region == "recent") {
            val recents = locationRepository.getRecents().items
            userLocation = recents.firstOrNull()
        } else {
            userLocation = atom.getLocationByISO(region.uppercase(Locale.ROOT))
        }

        builder?.country = userLocation
    }

    fun applyProtocol(protocol: String) {
        // Matching is case-sensitive, so "tcp" maps to "" rather than "TCP". "default" reuses the
        // stored protocol.
        val selectedProtocol = when (protocol) {
            "default" -> persistenceStorage.protocol
            "TCP", "UDP", "IKEV" -> protocol.uppercase(Locale.ROOT)
            "WireGuard" -> "WireGuard"
            "Proxy" -> "Proxy"
            "Automatic" -> "Automatic"
            else -> ""
        }

        builder?.protocol = selectedProtocol
        // An empty result, from an unknown name or an empty stored value, is recorded on the
        // builder but is not saved and triggers no resets.
        if (selectedProtocol.isNotEmpty()) {
            persistenceStorage.setProtocol(selectedProtocol)
            userManager.locationRepository.reset()
            userManager.resetLocationFlags()

            // A broadcast failure is printed and ignored, so the protocol is still saved.
            try {
                val intent = Intent().apply {
                    action = "action_clear_preference"
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    suspend fun parseDeeplinkData(incomingUri: Uri?): DeeplinkData? {
        // Only URIs whose host is "purelinks", in any case, and that have at least one path
        // segment start a new builder.
        if (incomingUri != null && "purelinks".equals(incomingUri.host, ignoreCase = true) && !incomingUri.getPathSegments().isEmpty()) {
            builder = DeeplinkData.DeeplinkDataBuilder()

            // A mutable copy lets matched keywords be removed from the front.
            val incManipulatedList = ArrayList(incomingUri.getPathSegments())

            if (containsSegment(incManipulatedList, "Login")) {
                builder?.preAction = LoginMode.Login.INSTANCE
                // Assumes the matched keyword is the first segment, since index 0 is always the
                // one dropped.
                incManipulatedList.removeAt(0)
            } else if (containsSegment(incManipulatedList, "AutoLogin")) {
                builder?.preAction = LoginMode.AutoLogin.INSTANCE
                incManipulatedList.removeAt(0)
            } else {
                builder?.preAction = LoginMode.NoLogin.INSTANCE
            }

            if (containsSegment(incManipulatedList, "CONNECT")) {
                builder?.action = ActionType.Connect.INSTANCE
                incManipulatedList.removeAt(0)
            } else if (containsSegment(incManipulatedList, "OPEN-URL")) {
                builder?.action = ActionType.OpenUrl.INSTANCE
                incManipulatedList.removeAt(0)
            } else if (containsSegment(incManipulatedList, "OPEN-SCREEN")) {
                builder?.action = ActionType.OpenScreen.INSTANCE
                incManipulatedList.removeAt(0)
            } else if (containsSegment(incManipulatedList, "TROUBLESHOOTING")) {
                builder?.action = ActionType.Troubleshooting.INSTANCE
                incManipulatedList.removeAt(0)
            } else {
                builder?.action = ActionType.NoAction.INSTANCE
            }

            // Remaining segments: a URL (with intrusive flag), a screen name, or country / protocol / intrusive flag
            val listSize = incManipulatedList.size
            if (listSize == 1) {
                if (android.util.Patterns.WEB_URL.matcher(incManipulatedList[0]).matches()) {
                    builder?.url = incManipulatedList[0]
                } else {
                    val unpairParam = incManipulatedList[0]
                    // Checks the original path, so in a TROUBLESHOOTING link any single remaining
                    // segment is treated as a screen.
                    if (!(unpairParam == "settings" || unpairParam == "locations" || unpairParam == "protocol" ||
                                unpairParam == "refer-a-friend" || unpairParam == "troubleshoot" || unpairParam == "upgrade" ||
                                containsSegment(incomingUri.getPathSegments(), "TROUBLESHOOTING"))
                    ) {
                        extractCountry(unpairParam)
                        applyProtocol("default")
                    } else {
                        builder?.screen = unpairParam
                        builder?.troubleshooting = unpairParam
                    }
                }
            } else if (listSize == 2) {
                // For example, purelinks/CONNECT/us/UDP leaves [us, UDP], which sets country US
                // and protocol UDP.
                if (!android.util.Patterns.WEB_URL.matcher(incManipulatedList[0]).matches()) {
                    extractCountry(incManipulatedList[0])
                    applyProtocol(incManipulatedList[1])
                } else {
                    builder?.url = incManipulatedList[0]
                    // Only the exact string "1" makes the link intrusive.
                    builder?.intrusive = "1" == incManipulatedList[1]
                }
            } else if (listSize == 3) {
                // Three segments are read as country, protocol and intrusive flag.
                extractCountry(incManipulatedList[0])
                applyProtocol(incManipulatedList[1])
                builder?.intrusive = "1" == incManipulatedList[2]
            } else {
                // No remaining segments, or more than three, fall back to the recommended location
                // and the stored protocol.
                extractCountry("default")
                applyProtocol("default")
            }
        }

        // A null URI is stored as an empty string.
        builder?.incomingUri = incomingUri?.toString() ?: ""
        // Returns null when no builder exists.
        deeplinkData = builder?.let {
            DeeplinkData(
                it.preAction, it.action, it.country, it.protocol, it.intrusive, it.incomingUri,
                it.url, it.screen, it.troubleshooting
            )
        }

        return deeplinkData
    }

    fun setResetting(resetting: Boolean) {
        isResetting = resetting
        // The flag is cleared at once, so it is never left true between calls.
        if (isResetting) {
            builder = null
            deeplinkData = null
            isResetting = false
        }
    }
}
