/*
 * Runs the login screens: it turns typed credentials and browser (AppAuth) redirects into account
 * lookups, a recorded session and UI states published through LiveData. Password logins go through
 * login, then fetchPassword when a VPN account's password must be fetched, and end in
 * handleLoginSuccess, which decrypts that password, records the session and registers the push
 * token. Browser logins go through buildAuthorizeIntent, then handleAuthResult, which exchanges
 * the code for tokens, then fetchUserInfo, which sorts the profile into the same outcomes.
 * Repository flows start on the io dispatcher, and results hop to the main dispatcher before any
 * LiveData value is set, because LiveData's value setter must run on the main thread.
 */
package com.gartedex.ui.auth.login

import analytics.AnalyticsReporter
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.token.AuthAction
import app.auth.token.AuthState
import app.auth.token.LoginEvent
import app.auth.token.LoginFormState
import app.auth.token.Navigation
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.authenticate.oauth.AccessTokenRepository
import com.gartedex.core.data.experiment.UserExperiments
import com.gartedex.core.data.login.LoginRepository
import com.gartedex.core.data.migration.MigrationRepository
import com.gartedex.core.model.DeviceAuthorizeResponse
import com.gartedex.core.model.LoggedInUser
import com.gartedex.core.util.ApiException
import com.gartedex.core.util.RsaDecryptor
import app.analytics.AnalyticsEvent
import app.auth.token.DeviceAuthorizeCoroutine
import app.auth.token.ViewModelTimerTask
import app.callbacks2.FirestoreManager
import app.config3.KeyDecryptor
import java.util.Timer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import livedata.MutableLiveEvent
import api.response.LoginMethod
import api.response.AccountInfoResponse
import api.response.UserInfoResponse
import api.response.UserResponse
import app.auth.token.FetchUserProfileCoroutine
import app.auth.token.MigrateToFaCoroutine
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import app.notification3.PushNotificationHandler
import app.auth2.UserProfileHandler
import retrofit2.HttpException
import user.UserSessionManager
import android.util.Patterns
import com.gartedex.core.util.ApiException as GatewayException

/**
 * Holds the session, repository, decryption and analytics helpers. The context is read for the UI
 * mode, and that mode decides whether a login is recorded as a TV login.
 */
class LoginViewModel (
    val context: Context,

    val userManager: UserSessionManager,
    val analytics: AnalyticsReporter,
    val loginRepository: LoginRepository,

    private val decryptKey: RsaDecryptor,

    val dispatcherProvider: CoroutinesDispatcherProvider,

    val pushNotificationHandler: PushNotificationHandler,
    private val userProfileHandler: UserProfileHandler,
    val userExperiments: UserExperiments,
    val authRepository: AuthRepository,

    val accessTokenRepository: AccessTokenRepository,

    val migrationRepository: MigrationRepository,
        val firestoreManager: FirestoreManager
) : ViewModel() {

    fun clearSession() {
        // Persisting null clears the stored session.
        authRepository.authStateManager.persistAuthState(null)
    }
    /**
     * Owned by this view model, and onCleared cancels it, so no task scheduled on it outlives the
     * screen.
     */
    val timer = Timer()

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /**
     * Each LiveData below is backed by a mutable twin. The twins that are public can also be
     * written by helpers that receive this instance, such as the coroutine and timer task classes.
     */
    val mutableDeviceAuthorize = MutableLiveData<Result<DeviceAuthorizeResponse>>()
    val deviceAuthorize: LiveData<Result<DeviceAuthorizeResponse>> =
        mutableDeviceAuthorize

    val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    val mutableLoginState = MutableLiveData<LoginFormState>()
    val loginState: LiveData<LoginFormState> = mutableLoginState

    /**
     * Carries every login outcome: Empty while a request loads, a Failure, or a Subscription
     * result that the screen acts on.
     */
    val mutableUiState = MutableLiveEvent<AuthState>()
    val uiState: LiveData<AuthState> = mutableUiState

    /**
     * Private, unlike the other mutable twins, so updateSubmitState is its only writer.
     */
    private val mutableSubmitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = mutableSubmitEnabled


    /**
     * Turns one failed lookup into a UI state and one analytics event. Gateway error 1046 becomes
     * a CredentialError that carries the method and the typed input, and any other gateway, HTTP
     * or unknown exception becomes ServerError. The reported code is the gateway code, the HTTP
     * status (an HTTP 500 reports 500) or -1 for any other exception, and a missing message is
     * reported as an empty string.
     */
    fun handleLoginError(
        usernameOrEmail: String,
        loggedInUser: LoggedInUser,
        e: Exception,
        method: LoginMethod
    ) {
        val (errorCode, message) = when (e) {
            is GatewayException -> {
                if (e.errorCode == 1046) {
                    mutableUiState.value = AuthState.Failure.CredentialError(method.toString(), usernameOrEmail)
                } else {
                    mutableUiState.value = AuthState.Failure.ServerError.INSTANCE
                }
                e.errorCode to (e.message ?: "")
            }
            is HttpException -> {
                mutableUiState.value = AuthState.Failure.ServerError.INSTANCE
                e.code() to e.message()
            }
            else -> {
                mutableUiState.value = AuthState.Failure.ServerError.INSTANCE
                -1 to (e.message ?: "")
            }
        }
        // A user without VPN credentials is reported with an empty VPN username.
        val username = loggedInUser.vpnCredentials?.username ?: ""

        analytics.trackLoginFailed(
            usernameOrEmail,
            username,
            loggedInUser.method ?: "",
            message,
            errorCode
        )
    }


    /**
     * Loads account info for one VPN account and turns a success into a finished login. Every
     * emitted result is handled on main: Loading shows Empty, Error goes to handleLoginError, and
     * Success takes one of three routes to handleLoginSuccess depending on switchAccount and
     * singleVpnAccount.
     */
    fun fetchPassword(
        usernameOrEmail: String,
        loggedInUser: LoggedInUser,
        switchAccount: Boolean,
        singleVpnAccount: Boolean,
        method: LoginMethod
    ) {
        if (!singleVpnAccount) {
            // When the user picked one of several accounts, the typed name is the chosen account.
            // It is written into the caller's LoggedInUser before the request below reads it. With
            // null credentials nothing is stored, and the request sends an empty username.
            loggedInUser.vpnCredentials?.username = usernameOrEmail
        }


        // Collection runs on io, and each result is relaunched on main because every branch writes
        // LiveData.
        viewModelScope.launch(dispatcherProvider.io) {


            loginRepository.getAccountInfo(
                loggedInUser.uuid,
                loggedInUser.vpnCredentials?.username ?: ""
            ).collect { result ->
                viewModelScope.launch(dispatcherProvider.main) {
                    if (result is Result.Success) {
                        try {
                            // Switching accounts logs out the current session first, then
                            // completes the login with the new account two seconds later on the
                            // main looper.
                            if (switchAccount) { // Account Switcher Check
                                if (switchAccount) {
                                    userManager.logout2()
                                }
                                // The delayed block runs after the surrounding try has returned,
                                // so it needs its own catch to send failures to handleLoginError.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    try {
                                        handleLoginSuccess(
                                            result as Result.Success<AccountInfoResponse>,
                                            loggedInUser.createLoggedInUserForVpnAccount(usernameOrEmail),
                                            usernameOrEmail,
                                            switchAccount
                                        )
                                    } catch (payload: Exception) {
                                        handleLoginError(usernameOrEmail, loggedInUser, payload, method)
                                    }
                                }, 2000L)
                            } else {
                                // Single account: the account's stored VPN username builds the
                                // user and is also recorded as the login input, with no switch.
                                if (singleVpnAccount) {
                                    // logginAs 1 Single VPN Account

                                    handleLoginSuccess(
                                        result as Result.Success<AccountInfoResponse>,
                                        loggedInUser.createLoggedInUserForVpnAccount(
                                            loggedInUser.vpnCredentials?.username ?: ""
                                        ),
                                        loggedInUser.vpnCredentials?.username ?: "",
                                        false
                                    )
                                } else {
                                    // Picked from several accounts: the device-accounts event is
                                    // tracked first, then the login completes under the typed
                                    // name.
                                    analytics.sink.track(
                                        AnalyticsEvent.ShowDeviceAccounts(
                                            usernameOrEmail,
                                            true
                                        )
                                    )

                                    handleLoginSuccess(
                                        result as Result.Success<AccountInfoResponse>,
                                        loggedInUser.createLoggedInUserForVpnAccount(usernameOrEmail),
                                        usernameOrEmail,
                                        false
                                    )
                                }
                            }
                        } catch (payload: Exception) {
                            // Catches anything thrown by handleLoginSuccess on the branches that
                            // call it directly.
                            handleLoginError(usernameOrEmail, loggedInUser, payload, method)

                        }
                    } else if (result is Result.Loading) {
                        mutableUiState.value = AuthState.Empty.INSTANCE
                    } else if (result is Result.Error) {
                        handleLoginError(usernameOrEmail, loggedInUser, result.exception, method)


                    }
                }
            }
        }
    }


    /**
     * Reads the signed-in profile and routes on how resolveLogin classifies it. Several
     * credentials show the account-picker state. A required password continues into fetchPassword
     * as a single-account login under the profile's VPN username. An unpaid user gets the
     * no-subscription state. Each of these three first records the user through
     * userManager.onLogin with the TV flag and the profile email, and any other classification
     * changes nothing.
     */
    fun fetchUserInfo(method: LoginMethod) {
        viewModelScope.launch(dispatcherProvider.io) {

            // launchIn collects in viewModelScope, whose dispatcher is main, so onEach may write
            // LiveData directly. The io launch only builds the flow and returns.
            userProfileHandler.fusionAuthProfileRepository.getUserInfo().onEach { result ->
                if (result is Result.Success<*>) {
                    val info = result.data as UserInfoResponse
                    val userEmail =
                        info.body?.email ?: ""
                    // Unlike login, which passes the typed password to authenticate, this path has
                    // no password to give.
                    val fusionAuthResult = info.body?.resolveLogin("")
                    if (fusionAuthResult is UserResponse.AuthResult.MultipleCredentials.MultipleCredentialsFound) {


                        val uiModeManager =
                            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                        userManager.onLogin(isTv, userEmail, fusionAuthResult.loggedInUser)
                        mutableUiState.value =
                            AuthState.Subscription.SubscriptionResult.MultipleSubscription(
                                fusionAuthResult.loggedInUser
                            )
                    } else if (fusionAuthResult is UserResponse.AuthResult.PasswordRequired) {
                        val uiModeManager =
                            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

                        userManager.onLogin(isTv, userEmail, fusionAuthResult.loggedInUser)
                        fetchPassword(
                            fusionAuthResult.loggedInUser.vpnCredentials?.username
                                ?: "",
                            fusionAuthResult.loggedInUser,
                            false,
                            true,
                            method
                        )
                    } else if (fusionAuthResult is UserResponse.AuthResult.UserStatus.UnPaidUser) {
                        val uiModeManager =
                            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                        userManager.onLogin(isTv, userEmail, fusionAuthResult.loggedInUser)
                        // The email is read back from the session that was just recorded, and is
                        // empty if there is none.
                        val user = userManager.loggedInUser?.email ?: ""
                        val uuid = fusionAuthResult.loggedInUser.uuid
                        mutableUiState.value =
                            AuthState.Subscription.NoSubscriptionState.NoSubscription(
                                user,
                                uuid,
                                "login"
                            )
                    }
                } else if (result is Result.Error) {
                    // Handle the error during user info retrieval
                    mutableUiState.value = AuthState.Failure.NetworkError.INSTANCE
                    // Log or handle the error message

                    analytics.sink.track(AnalyticsEvent.FailFetchUserDetails(result.exception.message ?: "", -1, method.toString(), "user info"))

                    // Besides the generic failure event above, a second event carries the gateway
                    // error code, or -1 for any other exception.
                    val error = result.exception
                    if (error is GatewayException) {
                        analytics.trackFetchAccountInfoFailed(
                            error.message ?: "",
                            error.errorCode,
                            method.toString(),
                            "user info"
                        )
                    } else {
                        analytics.trackFetchAccountInfoFailed(
                            error.message ?: "",
                            -1,
                            method.toString(),
                            "user info"
                        )

                    }
                } else if (result is Result.Loading) {
                    mutableUiState.value = AuthState.Empty.INSTANCE
                }
            }.launchIn(viewModelScope)
        }
    }


    /**
     * Returns the passwordless code only if a user is logged in and allowed auto-login. With no
     * user, no permission or no stored code, the result is an empty string.
     */
    fun getAutoLoginCode(): String {
        val user = (userManager.loggedInUser)

        return user?.let { user ->
            if (user.isMAAutoLoginAllowed) {
                userManager.passwordLess?.code
            } else {
                ""
            }
        } ?: ""
    }

    /*
    On Login Success
    - Update User Object
    - Cache User Object
    - Register Notification Token
    */
    fun handleLoginSuccess(
        it: Result.Success<AccountInfoResponse>,
        user: LoggedInUser,
        loginVia: String,
        isSwitch: Boolean
    ) {
        // Store Password from result
        val password = decryptKey.decryptRsa(it.data.encryptedPassword)
        // Writes into the passed user, so the session recorded below holds the decrypted password.
        // A user without VPN credentials does not get it stored.
        user.vpnCredentials?.password = password

        // Cache the logged in user

        // Check if is TV
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        userManager.onLogin(isTv, loginVia, user)
        // The profile fetch runs on io in the background and does not hold up the UI state set
        // below.
        viewModelScope.launch(dispatcherProvider.io) {
            FetchUserProfileCoroutine(this@LoginViewModel, user, false).run()
        }
        // A switch sets no subscription state here, so only a fresh login shows
        // SingleSubscription.
        if (!isSwitch) {
            mutableUiState.value = AuthState.Subscription.SubscriptionResult.SingleSubscription(user)
        }
        if (isSwitch) {
            // On a switch the push token is registered on io with the switch flag. A fresh login
            // registers it directly on the calling thread.
            try {
                viewModelScope.launch(dispatcherProvider.io) {
                    userProfileHandler.registerPushToken(user, isSwitch)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            userProfileHandler.registerPushToken(user)
        }
    }

    fun classifyLoginInput(input: String): Navigation {
        return when {
            input.contains('@') -> {
                if (Patterns.EMAIL_ADDRESS.matcher(input)
                        .matches()
                ) Navigation.Close.INSTANCE else Navigation.Back.INSTANCE
            }

            input.isBlank() -> {
                Navigation.Retry.INSTANCE
            }

            else -> Navigation.Close.INSTANCE
        }
    }

    fun updateSubmitState(
        usernameOrEmailRaw: String,
        password: String
    ) {
        // Whitespace counts as content here, unlike the blank check in classifyLoginInput, so a
        // single space enables submit.
        mutableSubmitEnabled.value = usernameOrEmailRaw.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Builds the browser intent for an authorization-code login. Its endpoints are the oauth2
     * paths appended to the configured base URL, so that URL needs a trailing slash: a base ending
     * in "/" gives ".../oauth2/token". The client value passed depends on whether the device is in
     * TV mode. offline_access requests a refresh token, and prompt=login shows the login page even
     * when the browser already has a session.
     */
    fun buildAuthorizeIntent(): Intent {
        val repo = authRepository
        val service = AuthorizationService(repo.context)
        val appAuthConfig = AuthorizationServiceConfiguration(
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/authorize"),
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/token"),
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/register"),
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/logout")
        )

        val data = AuthorizationRequest.Builder(
            appAuthConfig,
            /* clientId = */
            KeyDecryptor.instance.getFusionAuthClientSecret(
                (repo.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            ),
            /* responseType = */
            "code",
            /* redirectUri = */
            Uri.parse("com.gartedex:/redirecttoapp")
        ).setScopes("offline_access").setPrompt("login").build()
        // finally disposes the service whether or not building the intent throws, so its browser
        // connection is released.
        try {
            return service.getAuthorizationRequestIntent(data)
        } finally {
            service.dispose()
        }
    }

    /**
     * Same request as buildAuthorizeIntent, with the same client, scope, prompt and redirect. The
     * only difference is that the authorization endpoint is the register path.
     */
    fun buildRegisterIntent(): Intent {
        val repo = authRepository
        val service = AuthorizationService(repo.context)
        val appAuthConfig = AuthorizationServiceConfiguration(
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/register"),
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/token"),
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/register"),
            Uri.parse(KeyDecryptor.instance.fusionAuthBaseUrl + "oauth2/logout")
        )

        val data = AuthorizationRequest.Builder(
            appAuthConfig,
            /* clientId = */
            KeyDecryptor.instance.getFusionAuthClientSecret(
                (repo.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            ),
            /* responseType = */
            "code",
            /* redirectUri = */
            Uri.parse("com.gartedex:/redirecttoapp")
        ).setScopes("offline_access").setPrompt("login").build()
        try {
            return service.getAuthorizationRequestIntent(data)
        } finally {
            service.dispose()
        }
    }

    /**
     * Tracks the retry, then repeats the profile fetch with the same method.
     */
    fun onRetryLogin(method: LoginMethod) {
        analytics.sink.track(AnalyticsEvent.RetryFetchUserDetailsEvent)
        fetchUserInfo(method)
    }

    fun updateTvModeFlag(isTVModeEnabled: Boolean) {
        userManager.atom.updateFlag(isTVModeEnabled)
    }

    /**
     * Email (or VPN username) and password login: the gateway's answer decides between a single
     * account (its password is fetched, or is the one given for a username login), several
     * accounts to pick from, and an unpaid account. A refused login shows the login error.
     */
    fun login(usernameOrEmail: String, password: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            loginRepository.login(usernameOrEmail, password).collect { result ->
                viewModelScope.launch(dispatcherProvider.main) {
                    when (result) {
                        is Result.Loading -> mutableUiState.value = AuthState.Empty.INSTANCE
                        is Result.Error -> {
                            val e = result.exception
                            // Only gateway errors carry a code, and anything else reports -1. The
                            // typed input is reported both as the login input and as the username.
                            val code = if (e is GatewayException) e.errorCode else -1
                            // A new anonymous GenericError is created for each failure, unlike the
                            // INSTANCE singletons used elsewhere.
                            mutableUiState.value = object : AuthState.Failure.GenericError() {}
                            analytics.trackLoginFailed(usernameOrEmail, usernameOrEmail, LoginMethod.Password.toString(), e.message ?: "", code)
                        }
                        is Result.Success<*> -> {
                            val isTv = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                            // The typed password goes to authenticate, and the returned
                            // classification picks the branch.
                            when (val auth = (result.data as UserResponse).authenticate(password)) {
                                is UserResponse.AuthResult.UserStatus.PaidUser -> {
                                    // A paid single account finishes here, without fetchPassword
                                    // or handleLoginSuccess. The session is recorded,
                                    // SingleSubscription is shown and the push token is
                                    // registered, but no profile fetch is started.
                                    userManager.onLogin(isTv, usernameOrEmail, auth.loggedInUser)
                                    mutableUiState.value = AuthState.Subscription.SubscriptionResult.SingleSubscription(auth.loggedInUser)
                                    userProfileHandler.registerPushToken(auth.loggedInUser)
                                }
                                is UserResponse.AuthResult.PasswordRequired ->
                                    fetchPassword(auth.loggedInUser.vpnCredentials?.username ?: "", auth.loggedInUser, false, true, LoginMethod.Password)
                                is UserResponse.AuthResult.MultipleCredentials.MultipleCredentialsFound -> {
                                    userManager.onLogin(isTv, usernameOrEmail, auth.loggedInUser)
                                    mutableUiState.value = AuthState.Subscription.SubscriptionResult.MultipleSubscription(auth.loggedInUser)
                                }
                                is UserResponse.AuthResult.UserStatus.UnPaidUser -> {
                                    userManager.onLogin(isTv, usernameOrEmail, auth.loggedInUser)
                                    mutableUiState.value = AuthState.Subscription.NoSubscriptionState.NoSubscription(usernameOrEmail, auth.loggedInUser.uuid, "login")
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    /** Starts the TV's device authorization; its result arrives on deviceAuthorize. */
    fun requestDeviceAuthorize() {
        viewModelScope.launch(dispatcherProvider.io) {
            DeviceAuthorizeCoroutine()
        }
    }

    /** One poll of the device code: a token ends the polling and fetches the user. */
    fun callAccessTokenForTV(deviceCode: String) {
        // run() is called directly, so this poll runs on the caller's thread and not on timer.
        ViewModelTimerTask(this, deviceCode).run()
    }

    /**
     * Sends the values to logErrorEvent, which tracks them as a DeviceAuthorizeFailed event.
     */
    fun trackError(via: String, code: Int, message: String) {
        logErrorEvent(via, code, message)
    }


    /**
     * Handles the browser's reply. GenerateAccessToken stores the authorization response in the
     * persisted AppAuth state and exchanges its code at the token endpoint. It then merges and
     * stores the token reply, and on success re-enters this method with GetUserInfo and the
     * default method. GetUserInfo only starts fetchUserInfo.
     */
    fun handleAuthResult(action: AuthAction) {
        when (action) {
            is AuthAction.GenerateAccessToken -> {

                // Shows the loading state while the exchange runs.
                mutableUiState.value = AuthState.Empty.INSTANCE
                val repo = authRepository
                val authorizationResponse = action.authData

                // Store the authorization response, then exchange its code for tokens
                val stateManager = repo.authStateManager
                val authState = stateManager.getCurrent()
                // Persisting right away means the stored state already holds the authorization
                // response while the exchange is in flight.
                authState.update(authorizationResponse, null)
                stateManager.persistAuthState(authState)
                val tokenRequest = authorizationResponse.createTokenExchangeRequest()
                // The token reply is merged and persisted in the same way; then the user info is
                // fetched, or the failure shown.
                val tokenCallback = AuthorizationService.TokenResponseCallback { response, exception: AuthorizationException? ->
                    authState.update(response, exception)
                    stateManager.persistAuthState(authState)
                    if (response != null) handleAuthResult(AuthAction.GetUserInfo(LoginMethod.Default))
                    else mutableUiState.value = AuthState.Failure.UnknownError.INSTANCE
                }
                // If client authentication cannot be read, no token request is sent and the
                // failure is shown.
                val clientAuthentication: ClientAuthentication = try {
                    repo.authStateManager.getCurrent().clientAuthentication
                } catch (e: Exception) {
                    mutableUiState.value = AuthState.Failure.UnknownError.INSTANCE
                    return
                }
                // The token endpoint comes from the settings' base URL, which may be a plain http one.
                val tokenService = AuthorizationService(repo.context, AppAuthConfiguration.Builder()
                    .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }.build())
                // The reply callback disposes this one-off token service before passing the reply
                // on, so each exchange opens and releases its own service.
                tokenService.performTokenRequest(
                    tokenRequest,
                    clientAuthentication
                ) { response, exception ->
                    tokenService.dispose()
                    tokenCallback.onTokenRequestCompleted(response, exception)
                }

            }

            is AuthAction.GetUserInfo -> {
                fetchUserInfo(action.method)
            }
        }
    }

    /**
     * Routes each screen event. The password and login flows go to fetchPassword and login, and
     * Reset only tracks a contact-support view. The migration flow runs MigrateToFaCoroutine on
     * viewModelScope's main dispatcher, passing the login source and an empty second argument.
     */
    fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.FetchPasswordFlow -> {
                fetchPassword(
                    event.usernameOrEmail,
                    event.loggedInUser,
                    event.switchAccount,
                    event.singleVpnAccount,
                    event.method
                )
            }

            is LoginEvent.LaunchLoginFlow -> {
                login(event.usernameOrEmail, event.password)
            }

            is LoginEvent.Reset -> {
                analytics.trackViewContactSupport("Login")
            }

            is LoginEvent.LaunchMigrationFlow -> {
                viewModelScope.launch {
                    MigrateToFaCoroutine(this@LoginViewModel, event.loginVia, "").run()
                }
            }
        }
    }



    /**
     * Each method from here down wraps exactly one analytics call, and the event sent is the one
     * constructed in its body.
     */
    fun logAnalyticsEvent(eventType: String, details: String) {
        analytics.trackUserLogout(eventType, details)
    }

    fun logLoginEvent(event: String, source: String) {
        analytics.trackRouteLiveChat(source)
    }

    /**
     * trackError also reaches this method, so device authorization failures end up here.
     */
    fun logErrorEvent(error: String, code: Int, details: String) {
        analytics.sink.track(AnalyticsEvent.DeviceAuthorizeFailed(error, code, details))
    }

    /**
     * The event is built from the login source and method as given, without checking them.
     */
    fun logLoginAttempt(loginVia: String, method: String) {
        analytics.sink.track(AnalyticsEvent.ProceedMigration(loginVia, method))
    }

    fun logMethodSelected(method: String) {
        analytics.sink.track(AnalyticsEvent.RetryMigration(method))
    }

    /**
     * The page name passed in is the only value the event carries.
     */
    fun logPageView(pageName: String) {
        analytics.sink.track(AnalyticsEvent.ViewLiveChatPopupEvent(pageName))

    }

    fun logLoginResult(loginVia: String, method: String) {
        analytics.sink.track(AnalyticsEvent.ViewMigrationPopup(loginVia, method))
    }

}
