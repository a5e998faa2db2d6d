/*
 * Signs the logged-in user into Firebase with a custom token from the token repository, then
 * attaches Firestore reads and snapshot listeners to that user's documents. registerListeners and
 * registerPasswordLessCodeListener call authenticate first when there is no current Firebase user,
 * and register listeners only after it returns. authenticate suspends until sign-in completes or
 * the token flow yields an error. The passwordless listener is kept in listenerRegistration, so
 * registering it again replaces the previous one.
 */
package app.callbacks2

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.notification2.DelegatingNotificationSource
import app.notification2.NoOpListCallback
import app.notification2.FirestoreNotificationRepository
import app.notification2.SharedSourceHolder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.MetadataChanges
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.error.ErrorRepository
import com.gartedex.core.data.feedback.FeedBackRepository
import com.gartedex.core.data.firestoretoken.FirestoreTokenRepository
import com.gartedex.core.data.password.ChangePasswordRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tc.LoginState
import user.UserSessionManager
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.auth.AuthResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FirestoreManager(val auth: FirebaseAuth, val firebaseFirestore: FirebaseFirestore,
    val firestoreTokenRepository: FirestoreTokenRepository,
    val userManager: UserSessionManager,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    val errorRepository: ErrorRepository,
    val feedBackRepository: FeedBackRepository,
    val changePasswordRepository: ChangePasswordRepository)  {

    /**
     * Tracks only the passwordless document listener; the listeners added in registerListeners are
     * not stored here.
     */
    var listenerRegistration: ListenerRegistration? = null


    suspend fun authenticate(): AuthResult? {
        // With no logged-in user the continuation is never resumed, so the call stays suspended
        // until cancelled. Every resume is guarded by isActive because the flow may emit more than
        // once and the sign-in callback can arrive after cancellation.
        return suspendCancellableCoroutine { cont ->
            userManager.loggedInUser?.let { user ->
                val tokenFlow = firestoreTokenRepository.getFirestoreToken(user.uuid, user.vpnCredentials?.username ?: "")
                // This is a new scope, so cancelling the caller does not stop the token
                // collection.
                CoroutineScope(dispatcherProvider.io).launch {
                    tokenFlow.collect { response ->
                        if (response is Result.Success) {
                            auth.signInWithCustomToken(response.data.token).addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    if (cont.isActive) cont.resume(task.result)
                                } else {
                                    if (cont.isActive) cont.resumeWithException(task.exception
                                            ?: Exception("Firebase sign-in failed"))
                                }
                            }
                        } else if (response is Result.Error) {
                            if (cont.isActive) cont.resumeWithException(response.exception)
                        }
                    }
                }
            }
        }
    }
    /**
     * Example: uuid "u1" and username "alice" give "users/u1/vpn_accounts/alice/notification". A
     * missing uuid leaves an empty segment, while a missing username is written as the text "null"
     * by the string template.
     */
    fun notificationPath():String{
        val uuid = StringBuilder().append("users")
            .append("/${userManager.loggedInUser?.uuid ?: ""}")
            .append("/vpn_accounts")
            .append("/${userManager.loggedInUser?.vpnCredentials?.username}")
            .append("/notification")
            .toString()
        return uuid
    }
    fun registerPasswordLessListener() {
        // Removing the old registration first keeps at most one passwordless listener alive across
        // repeated calls.
        listenerRegistration?.remove()
        val document = firebaseFirestore.document("passwordless/" + userManager.loggedInUser?.uuid)
        val listener = PasswordLessSaveCallback(this)
        // EXCLUDE means changes that touch only snapshot metadata, such as pending-write state, do
        // not invoke the callback.
        val metadataChanges = MetadataChanges.EXCLUDE
        listenerRegistration = document.addSnapshotListener(metadataChanges, listener)

    }

    fun registerNotificationListener(onComplete: () -> Unit) {
        try {
            val path = notificationPath()
            val repo = FirestoreNotificationRepository(firebaseFirestore, path)
            val delegatingSource = DelegatingNotificationSource(repo)
            // The source and its callback are published to the shared holder before onComplete
            // runs. If any step throws, the error is printed and onComplete is skipped.
            SharedSourceHolder.source  = delegatingSource
            SharedSourceHolder.callback = delegatingSource.observe(NoOpListCallback)
            onComplete()

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }


    suspend fun registerListeners(activity: Activity, onComplete: () -> Unit) {
        val uuid = userManager.loggedInUser?.uuid ?: ""
        // This is null when no user is logged in, and the later == true check treats that as
        // unpaid.
        val isPaidUser = userManager.loggedInUser?.let { !it.isUserUnPaid }
        if (auth.currentUser == null) {
            // Returns early on a null AuthResult. An exception from authenticate is not caught
            // here, because the try block starts below, so it reaches this method's caller.
            authenticate() ?: return
        }
        try {
            if (isPaidUser == true) {
                firebaseFirestore.collection("troubleshoot_android").get()
                    .addOnSuccessListener(LoginState(errorRepository))
                // Passing the activity scopes the listener to it, so Firestore detaches it when
                // the activity stops.
                firebaseFirestore.document("reasons_dislike/android")
                    .addSnapshotListener(activity, DislikeReasonsCallback(this,feedBackRepository))
            }

            // The notification listener is skipped on TV devices
            val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // On television devices onComplete is never called.
            if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
               registerNotificationListener(onComplete)
            }

            firebaseFirestore.document("change_password/$uuid")
                    .addSnapshotListener(activity, ChangePasswordCallback(changePasswordRepository))
            registerPasswordLessListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When already signed in, registers the passwordless listener directly; otherwise it registers
     * only after authenticate returns a result. Errors from either path are only printed.
     */
    suspend fun registerPasswordLessCodeListener() {
        if (auth.currentUser != null) {
            try {
                registerPasswordLessListener()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        try {
            authenticate()?.let {
                registerPasswordLessListener()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
