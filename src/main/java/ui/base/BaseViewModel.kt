package ui.base

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsReporter
import app.analytics2.MapTrackable
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import com.gartedex.core.atom.Atom
import com.gartedex.core.model.LoggedInUser
import kotlinx.coroutines.launch
import user.UserSessionManager

/**
 * Base of the screens' view models: the session, the VPN and the Firestore listeners that every
 * screen shares.
 */
abstract class BaseViewModel(
    open val atom: Atom,
    open val userManager: UserSessionManager,
    open val notificationHelper: NotificationPoster,
    open val analytics: AnalyticsReporter,
    open val firestoreManager: FirestoreManager?
) : ViewModel() {

    fun isLoggedIn(): Boolean = userManager.hasRegisteredUser()

    fun getUser(): LoggedInUser? = userManager.loggedInUser

    fun disconnectVpn() = atom.disconnect()

    /**
     * The passwordless code for the member area, or "" when none is stored or auto-login is off.
     */
    fun getAutoLoginCode(): String {
        val user = userManager.loggedInUser ?: return ""
        return if (user.isMAAutoLoginAllowed) userManager.passwordLess?.code ?: "" else ""
    }

    fun trackMemberAreaVisit(billingCycle: String, paymentGateway: String, email: String, via: String) {
        analytics.trackEvent(
            MapTrackable(
                mapOf("billing_cycle" to billingCycle, "payment_gateway" to paymentGateway, "email" to email, "via" to via)
            )
        )
    }

    /**
     * Signs in to Firestore if needed and registers the screen's listeners; onComplete runs once
     * the notification listener is in place.
     */
    fun registerFireStoreListener(onComplete: () -> Unit, activity: Activity) {
        val manager = firestoreManager ?: return
        viewModelScope.launch {
            try {
                manager.registerListeners(activity, onComplete)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
