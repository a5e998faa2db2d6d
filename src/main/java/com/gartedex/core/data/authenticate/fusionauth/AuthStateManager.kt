/*
 * Keeps a single AppAuth AuthState for the app, loaded lazily from a preference store as JSON and
 * cached in an atomic reference. getCurrent reads the cache without locking and takes the lock
 * only to load from storage. persistAuthState, under the same lock, writes or removes the stored
 * JSON, updates the cache, then derives an access token record and saves it through
 * AccessTokenLocalDataSource. That record is built either from the token already saved there or
 * from the new AuthState's latest responses.
 */
package com.gartedex.core.data.authenticate.fusionauth

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import api.response.AuthToken
import api.response.ExpiringData
import app.prefs.PlainPreferenceStore
import com.gartedex.core.data.authenticate.oauth.AccessTokenLocalDataSource
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import net.openid.appauth.AuthState
import org.json.JSONException

class AuthStateManager(
    val context: Context,
    private val accessTokenLocalDataSource: AccessTokenLocalDataSource,
    private val storage: PlainPreferenceStore
) {
    /**
     * Must be reentrant: persistAuthState holds it and then calls getCurrent, which may take it
     * again.
     */
    private val lock = ReentrantLock()
    /**
     * Null until first loaded or persisted; persistAuthState(null) resets it to null, so the next
     * getCurrent reloads from storage.
     */
    private val authStateRef = AtomicReference<AuthState>()

    fun getCurrent(): AuthState {
            if (authStateRef.get() != null) {
                return authStateRef.get()
            }

            val currentAuthState = lock.withLock {
                val currentState = storage.getString(KEY_AUTH_STATE, "")
                if (!currentState.isEmpty()) {
                    try {
                        AuthState.jsonDeserialize(currentState)
                    } catch (ex: JSONException) {
                        AuthState()
                    }
                } else {
                    AuthState()
                }
            }

            // If another thread installed a state between the fast-path check and here, its
            // instance wins, so all callers share one AuthState.
            return if (authStateRef.compareAndSet(null, currentAuthState)) {
                currentAuthState
            } else {
                authStateRef.get()
            }
        }


    fun persistAuthState(updatedAuthState: AuthState?) {
        lock.withLock {
            if (updatedAuthState == null) {
                storage.remove(KEY_AUTH_STATE)
            } else {
                storage.putString(KEY_AUTH_STATE, updatedAuthState.jsonSerializeString())
            }
            // Set before the token is derived so the getCurrent calls below see the new state. For
            // a null argument, getCurrent reloads from the just-emptied storage and returns a
            // fresh AuthState with no refresh token, which selects the first branch.
            authStateRef.set(updatedAuthState)

            val uiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Television mode or a missing refresh token reuses the token already held by
            // AccessTokenLocalDataSource; otherwise the token is taken from the AuthState.
            val expiringAccessToken = if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                || getCurrent().refreshToken.isNullOrEmpty()
            ) {
                // With no stored access token the lock block exits here and nothing is saved.
                val accessToken = accessTokenLocalDataSource.getAccessToken() ?: return@withLock
                val idToken = accessToken?.accessToken ?: ""
                val refreshToken = accessToken?.refreshToken ?: ""
                val authResponse = AuthToken(idToken, 3600, "Bearer", refreshToken)
                // Falls back to one hour from now: at 1,000,000 ms that gives 1,000,000 +
                // 3,600,000 = 4,600,000 ms.
                val accessTokenExpirationTime = accessToken?.expiresIn?.toLong() ?: (System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3600))
                ExpiringData(authResponse, accessTokenExpirationTime)
            } else {

                // Only a non-null updatedAuthState reaches this branch, and getCurrent now returns
                // it. The access token comes from the last token response, else the last
                // authorization response, and is dropped when an authorization exception is
                // recorded.
                val idToken = if (getCurrent().authorizationException == null) {
                    getCurrent().lastTokenResponse?.accessToken ?: getCurrent().lastAuthorizationResponse?.accessToken
                } else {
                    null
                }
                val accessToken = AuthToken(idToken ?: "", 3600, "Bearer", getCurrent().refreshToken ?: "")

                // The expiry follows the same preference order as the access token and defaults to
                // one hour from now when neither response has one.
                val accessTokenExpirationTime = if (updatedAuthState?.authorizationException == null) {
                    if (updatedAuthState?.lastTokenResponse?.accessToken != null) {
                        updatedAuthState?.lastTokenResponse?.accessTokenExpirationTime
                    } else if (updatedAuthState?.lastAuthorizationResponse?.accessToken != null) {
                        updatedAuthState?.lastAuthorizationResponse?.accessTokenExpirationTime
                    } else {
                        null
                    }
                } else {
                    null
                }
                ExpiringData(
                    accessToken,
                    Date(
                        accessTokenExpirationTime
                            ?: (System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3600))
                    )
                )
            }

            accessTokenLocalDataSource.saveAccessToken(expiringAccessToken)
        }
    }



    companion object {
        private const val KEY_AUTH_STATE = "app_android_state"
    }
}
