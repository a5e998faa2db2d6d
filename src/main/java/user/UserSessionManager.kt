/*
 * Keeps the signed-in user as JSON under the "registered_user" key and derives session, payment
 * and status checks from it. Every getter decodes the stored JSON again, so any write is seen by
 * the next read. `onLogin` stores the user and pushes its VPN credentials and identity to the VPN
 * SDK, Intercom, Insider and analytics. `logout2` clears the stored keys and resets those
 * services. The `userRegistered` flag caches the registration check between those two calls.
 */
package user

import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.authenticate.oauth.AccessTokenLocalDataSource
import com.gartedex.core.data.inventory.LocationRepository
import com.gartedex.core.model.LoggedInUser
import com.gartedex.core.model.PasswordLess
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import analytics.AnalyticsReporter
import app.analytics.AnalyticsEvent
import app.analytics2.MapTrackable
import app.analytics2.SerializedTrackable
import app.attribution.Tracker
import app.insider.InsiderHelper
import app.notification3.PushTokenTasks
import app.prefs.AppSettings
import app.prefs.KeyValueStore
import api.response.ErrorState
import api.response.UserProfileResponse
import api.response.UserResponse

class UserSessionManager(
    val storage: KeyValueStore,
    val gson: Gson,
    val analytics: AnalyticsReporter,
    val atom: Atom,
    val locationRepository: LocationRepository,
    private val cleanupTask: PushTokenTasks,
    val persistenceStorage: AppSettings,
    private val firebaseAuth: FirebaseAuth,
    private val userRemoteDataSource: UserRemoteDataSource,
    val authRepository: AuthRepository,
    val adjustInterface: Tracker,
    private val accessTokenLocalDataSource: AccessTokenLocalDataSource
) {
    /**
     * Set to true only by `hasRegisteredUser` or `onLogin`, and back to false only by `logout2`.
     * Once it is true, storage is no longer read.
     */
    var userRegistered = false

    fun hasPersistedState() = persistenceStorage.isAutoConnect()

    /**
     * Storage is read only while the flag is false. Any non-empty string counts as registered,
     * even one that would not decode.
     */
    fun hasRegisteredUser(): Boolean {
        if (!userRegistered) {
            userRegistered = storage.getString("registered_user").isNotEmpty()
        }
        return userRegistered
    }


    /**
     * Decoded on every access with no caching. After logout the key holds "", which Gson turns
     * into null.
     */
    val loggedInUser: LoggedInUser?
        get() = gson.fromJson(
            storage.getString("registered_user"),
            LoggedInUser::class.java
        )


    val passwordLess: PasswordLess?
        get() = gson.fromJson(
            storage.getString("password_less_data"),
            PasswordLess::class.java
        )


    fun onLogin(
        isLoginViaPartner: Boolean,
        usernameOrEmail: String,
        loggedInUser: LoggedInUser
    ) {
        // The user is stored before credentials are checked, so a user without vpnCredentials
        // still counts as registered.
        storage.putString("registered_user", gson.toJson(loggedInUser))

        // With null vpnCredentials this whole block is skipped; only the location reset and the
        // flag below still run.
        loggedInUser.vpnCredentials?.let {
            atom.setUserCredentials(it.toVpnCredentials())
            InsiderHelper.loginUser(loggedInUser)

            val username = it.username

            Intercom.client().setLauncherVisibility(Intercom.GONE)
            Intercom.client().setInAppMessageVisibility(Intercom.GONE)
            // Logging out of Intercom first drops the previous identity before the new one is
            // registered.
            Intercom.client().logout()
            // A null or empty VPN username falls back to an unidentified Intercom user.
            if (!username.isNullOrEmpty()) {
                Intercom.client().registerIdentifiedUser(Registration.create().withUserId(username))
            } else {
                Intercom.client().registerUnidentifiedUser()
            }

            // The Proxy default is applied only once; the flag stops a later partner login from
            // overriding a protocol set earlier.
            if (isLoginViaPartner && !persistenceStorage.isDefaultProtocolSet()) {
                persistenceStorage.setProtocol("Proxy")
                persistenceStorage.setDefaultProtocolSet(true)
            }

            // Null email and username values are sent as empty strings.
            val email = loggedInUser.email ?: ""
            val data = mapOf(
                "account_code" to loggedInUser.uuid,
                "email" to email,
                "adjust_adid" to adjustInterface.getAdid(),
                "username" to (it.username ?: "")
            )

            // Three analytics calls follow: a flow event with the account code, email and adid; a
            // map event with the user id and locale; and a Login event carrying the login method.
            analytics.trackEventFlow(SerializedTrackable(data))

            val trackable = MapTrackable(
                mapOf(
                    "user_id" to loggedInUser.uuid,
                    "username" to (it.username ?: ""),
                    "locale" to Locale.getDefault()
                )
            )
            analytics.trackEvent(trackable)
            val loginVia = loggedInUser.method
            analytics.sink.track(AnalyticsEvent.Login(usernameOrEmail, loginVia))

        }
        locationRepository.reset()
        userRegistered = true
    }


    fun isPaidProfile(): Boolean {
        val profile = loggedInUser?.profileData
        // Only a gracePeriod of exactly 1 counts as paid; 0, 2 or a missing profile give false.
        return profile != null && profile.gracePeriod == 1
    }

    /**
     * With no stored user this is false.
     */
    fun isUnpaid() = loggedInUser?.isUserUnPaid ?: false

    val disableService: ErrorState?
        get() = persistenceStorage.getServerInfo()

    val isDisabled: Boolean
        get() = "disabled" == loggedInUser?.status || "disabled" == loggedInUser?.profileData?.status

    val isExpired: Boolean
        get() = "expired" == loggedInUser?.status || "expired" == loggedInUser?.profileData?.status

    /**
     * True when the user, its credentials or the password is missing, or when the password is
     * empty.
     */
    fun usernameNotFound() = loggedInUser?.vpnCredentials?.password.isNullOrEmpty()

    fun isProfileFlagged(): Boolean {
        val profile = loggedInUser?.profileData
        // Only a desiredOutcome of exactly 1 flags the profile; null or any other value gives
        // false.
        return (profile?.desiredOutcome != null
                && profile.desiredOutcome == 1)
    }

    fun logout2() {
        // Storage is cleared before the flag is reset, so a later `hasRegisteredUser` reads "" and
        // stays false.
        storage.putString("registered_user", "")
        storage.putString("key_firestore_token", "")
        storage.putString("password_less_data", "")
        firebaseAuth.signOut()
        userRegistered = false

        PushTokenTasks.DeleteTokenTask().execute()
        locationRepository.reset()
        // The persisted auth state and the access token are both nulled, so no credentials survive
        // logout.
        authRepository.authStateManager.persistAuthState(null)
        accessTokenLocalDataSource.setToken(null)
        analytics.sink.reset()
        atom.logout()
        Intercom.client().setLauncherVisibility(Intercom.GONE)
        Intercom.client().setInAppMessageVisibility(Intercom.GONE)
        Intercom.client().logout()
        Intercom.client().registerUnidentifiedUser()
        InsiderHelper.insider.currentUser.logout()
    }

    fun resetLocationFlags() {
        // Replaced by a one-element array holding false.
        locationRepository.lockFlags = BooleanArray(1)
    }

    // Expired once five weeks have passed since the signup date
    fun isExpiredByDate(): Boolean {
        val signUpDateStr = loggedInUser?.profileData?.signupDate
        if (signUpDateStr != null) {
            // The date is parsed at midnight in the default time zone. A string not in yyyy-MM-dd
            // form makes parse throw ParseException.
            val signUpDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(signUpDateStr)
            signUpDate?.let {

                val currentDate = Calendar.getInstance().time

                val updateExpirationDate = GregorianCalendar().apply {
                    time = it
                    // Adding five weeks adds 35 days. Because `after` is strict, at exactly signup
                    // + 35 days the account is not yet expired; one millisecond later it is.
                    add(Calendar.WEEK_OF_YEAR, 5)
                }

                val expired = currentDate.after(updateExpirationDate.time)
                return expired
            }
        }
        // A missing signupDate never counts as expired.
        return false

    }

    /**
     * When no user is stored, nothing is written and the result is null. Status, billingCycle and
     * paymentGateway are copied from the new profile so that they match it.
     */
    fun updateProfile(profileData: UserProfileResponse) = loggedInUser?.run {
        val newUser = copy(
            profileData = profileData,
            status = profileData.status,
            billingCycle = profileData.billingCycle,
            paymentGateway = profileData.paymentGateway.name,
        )

        storage.putString("registered_user", gson.toJson(newUser))

    }

    fun updatePassword(vpnPassword: String) = loggedInUser?.run {
        val newUser = copy(
            vpnCredentials = UserResponse.LoginCredentials(
                vpnCredentials?.username ?: "",
                vpnPassword

            )

        )

        storage.putString("registered_user", gson.toJson(newUser))
    }

    fun currentUser() = loggedInUser

    fun isLoggedIn() = hasRegisteredUser()

    // An account whose login features are locked until it is paid gets the short drawer.
    fun isLimitedAccount() = isUnpaid()

    // The VPN's state as the SDK reports it.
    fun isConnected() = atom.getCurrentVpnStatus() == "CONNECTED"

    /**
     * Matches the status string exactly, so any other state, such as connecting, is neither
     * connected nor disconnected.
     */
    fun isDisconnected() = atom.getCurrentVpnStatus() == "DISCONNECTED"

    fun logout() = logout2()
}
