/*
 * Turns a store purchase into a VPN account, which is then logged in and set up on the device.
 * startPurchase records the selected purchase, plan and account code, then either claims
 * credentials for the purchase token or submits the receipt to the backend. Credentials arrive
 * through onResult, which logs in and hands each login result to AccountResultCoroutine; that
 * handler calls onLoginSuccess, which saves the user, configures VPN credentials, Intercom and
 * analytics, and posts success. Failures go through reportError, which posts a failure and logs an
 * event for the matching plan in the shared skuDetailsList. Loading state, purchase outcome and
 * store availability are published as LiveData for the UI.
 */
package com.gartedex.ui.auth.signup.inapppurchase

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsReporter
import app.attribution.Tracker
import app.billing.PurchaseDetails
import app.billing.BillingResult
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.iap.entity.ProductInfo
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.inapppurchase.StorePlanRepository
import com.gartedex.core.data.login.LoginRepository
import com.gartedex.core.data.subscription.InAppPurchaseRepository
import com.gartedex.core.model.LoggedInUser
import com.gartedex.core.util.RsaDecryptor
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel
import app.analytics.AnalyticsEvent
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import livedata.MutableLiveEvent
import app.callbacks.ProductInfoHolder
import app.auth2.UserProfileHandler
import app.ui.callbacks.LoginResult as PurchaseResult
import app.ui.callbacks.ClaimCredentials
import app.ui.callbacks.CheckUserDataUpdated
import app.ui.callbacks.StoresFlowCollector
import api.response.UserResponse
import kotlinx.coroutines.flow.last
import app.ui.callbacks.ResultState
import api.response.ResultListener
import app.store.StorePlan
import app.analytics2.MapTrackable
import app.analytics2.SerializedTrackable
import user.UserSessionManager
import java.util.Locale

class InAppPurchaseViewModel(
    val context: Context,
    val decryptKey: RsaDecryptor,
    val userManager: UserSessionManager,
    val repository: StorePlanRepository,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    private val subscriptionRepository: InAppPurchaseRepository,
    val loginRepository: LoginRepository,
    @JvmField val analytics: AnalyticsReporter,
    private val userProfileHandler: UserProfileHandler,
    private val adjustInterface: Tracker
) : ViewModel(), ResultListener {

    companion object {
        // Store flavour of this build
        private const val STORE_FLAVOR = "huawei"

        /**
         * Lives in the companion, so all instances share one list; reportError and onLoginSuccess
         * look up the plan for the selected sku here, and when no plan matches, no analytics event
         * is sent.
         */
        @JvmField
        var skuDetailsList = ArrayList<StorePlan>()

        /** Checks the user's profile again, in the view model's scope. */
        fun applyUser(viewModel: InAppPurchaseViewModel, loggedInUser: LoggedInUser) {
            // Runs on the IO dispatcher in the view model's scope, so a check still running when
            // the view model is cleared is cancelled.
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) { CheckUserDataUpdated(viewModel, loggedInUser)() }
        }
    }

    /**
     * Purchase related state and flow
     */
    val purchaseEvents = MutableLiveEvent<ResultState>()
    val purchaseEventsLive: LiveData<ResultState> = purchaseEvents

    private val _loading = MutableLiveData<Boolean>()
    val loadingStateLive: LiveData<Boolean> = _loading

    private val _purchaseState = MutableLiveData<PurchaseResult>()
    val purchaseStateLive: LiveData<PurchaseResult> = _purchaseState
    /**
     * Exposes the same MutableLiveData as purchaseStateLive, so callbacks outside the view model
     * can post results directly.
     */
    val purchaseState: MutableLiveData<PurchaseResult> get() = _purchaseState

    private val _accountReceived = MutableLiveData<Boolean>()

    // proceed purchase scope
    var selectedPurchase: PurchaseDetails? = null
    var planId: String? = null
    var accountCode: String? = null
    @JvmField
    var referralCode: String? = null
    /**
     * Guards onResult so that repeated credential callbacks log in only once; startPurchase resets
     * it to false before claiming credentials.
     */
    @JvmField
    var accountReceived = false
    var retryCount = 0
    var lastStatusCode: Int = 0

    var billingViewModel: BillingViewModel? = null

    /**
     * Turns off loading and posts an ApiError failure. Then, if the selected purchase's sku
     * matches a plan in skuDetailsList, it tracks an event with the token, receipt, message, code
     * and trimmed header. With no selected purchase the sku is empty, so only a plan whose sku is
     * empty could match.
     */
    fun reportError(
        error: String?,
        errorCode: Int,
        header: String?
    ) {
        setLoadingState(false)
        _purchaseState.postValue(PurchaseResult.Failure.ApiError(error, errorCode))
        val sku = selectedPurchase?.sku ?: ""

        val storePlan = skuDetailsList.find { it.sku == sku }
        if (storePlan != null) {
            // Drops the first eight characters of the header, and a null or empty header gives an
            // empty string. For example, a twelve-character header keeps only its last four
            // characters.
            val appError = header?.takeIf { it.isNotEmpty() }?.substring(8) ?: ""
            analytics.sink.track(
                AnalyticsEvent.DefaultEvent(
                    storePlan.sku,
                    storePlan.getProductBillingCycle(),
                    selectedPurchase?.token ?: "",
                    selectedPurchase?.receipt ?: "",
                    error ?: "",
                    errorCode,
                    appError
                )
            )
        }
    }

    /**
     * Runs onLoginSuccess on the IO dispatcher, using the currently selected purchase for the
     * analytics lookup and isTv false, so the user profile is fetched.
     */
    private fun onAccountCreated(loggedInUser: LoggedInUser) {
        viewModelScope.launch(dispatcherProvider.io) {
            onLoginSuccess(loggedInUser, selectedPurchase, false)
        }
    }

    /**
     * Hands each emission of the claim flow to a new ClaimCredentials handler; collect() is the
     * terminal call that runs the flow and suspends until it completes. A null account code is
     * sent as an empty string.
     */
    suspend fun claimCredentials(accountCode: String?, purchaseToken: String) {
        subscriptionRepository.claimCredentials(accountCode ?: "", purchaseToken)
            .onEach { result ->
                ClaimCredentials(this, accountCode ?: "", purchaseToken)(result)
            }
            .collect()
    }

    /**
     * Purchase events handling block
     */
    suspend fun submitPurchase(
        code: String?,
        purchase: PurchaseDetails,
        planId: String?
    ): Result<UserResponse> {
        // Both ids are sent with either request; a missing Google ad id becomes an empty string.
        val adid = adjustInterface.getAdid()
        val googleAdId = adjustInterface.fetchGoogleAdId() ?: ""
        // A registered user who is not unpaid upgrades the existing account, identified by email,
        // username and uuid; anyone else registers a new subscription with the given code. last()
        // suspends until the repository flow completes and returns only its final result, so
        // intermediate results never reach the caller.
        return if (userManager.hasRegisteredUser() && !userManager.isUnpaid()) {
            val email = userManager.loggedInUser?.profileData?.email ?: ""
            val username = userManager.loggedInUser?.vpnCredentials?.username ?: ""
            val uuid = userManager.loggedInUser?.uuid ?: ""
            subscriptionRepository.upgradeSubscription(
                email,
                username,
                uuid,
                purchase.sku,
                purchase.receipt,
                planId ?: "",
                adid,
                googleAdId
            ).last()
        } else {
            val uuid = userManager.loggedInUser?.uuid ?: ""
            subscriptionRepository.registerSubscription(
                code ?: "",
                purchase.sku,
                purchase.receipt,
                planId ?: "",
                adid,
                googleAdId,
                uuid
            ).last()
        }
    }

    /**
     * Called with the claimed account's credentials. It logs in with them on the IO dispatcher and
     * passes every login result to AccountResultCoroutine, with the username also serving as the
     * password for authentication.
     */
    override fun onResult(email: String, username: String) {
        if (!accountReceived) {
            accountReceived = true
            setLoadingState(false)
            viewModelScope.launch(dispatcherProvider.io) {
                val userLogin = loginRepository.login(
                    email,
                    username
                )
                // launchIn starts the collection as a separate coroutine in viewModelScope, so the
                // outer IO coroutine ends at once while login results keep arriving.
                userLogin.onEach(AccountResultCoroutine(username, this@InAppPurchaseViewModel))
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * User purchase details
     *
     * @param accountCode
     * @param purchase
     */
    fun startPurchase(planId: String, accountCode: String, purchase: PurchaseDetails) {
        selectedPurchase = purchase
        this.planId = planId
        this.accountCode = accountCode
        // With STORE_FLAVOR fixed to huawei, this takes the claim-credentials branch: the receipt
        // serves as the purchase token and the account arrives later through onResult. The other
        // branch first fetches the Firebase messaging token, sends null if that fetch fails, and
        // handles the submit result directly.
        when (STORE_FLAVOR) {
            "amazon", "huawei" -> {
                accountReceived = false
                val purchaseToken = purchase.receipt
                viewModelScope.launch(dispatcherProvider.io) {
                    claimCredentials(accountCode, purchaseToken)
                }
            }
            else -> {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    viewModelScope.launch(dispatcherProvider.io) {
                        val token = if (task.isSuccessful) task.result else null
                        val result = submitPurchase(token, purchase, planId)
                        AccountResultCoroutine(null, this@InAppPurchaseViewModel)(result)
                    }
                }
            }
        }
    }

    /**
     * Start purchase flow for inAppPlan
     *
     * @param plan
     */
    fun purchase(plan: StorePlan?) {
        // Does nothing for a null plan or when no BillingViewModel is attached. A sku already
        // among the subscription skus is posted to messages. Otherwise its product details are
        // looked up in purchaseMap, and either a silent error goes to the billing client's details
        // or a pending purchase is posted for the billing flow.
        plan?.let { safePlan ->
            val viewModel = billingViewModel ?: return

            val skuDetails = safePlan.sku

            val localCacheBillingClient = viewModel.billingClientLifecycle

            if (localCacheBillingClient.containsItem(viewModel.subscriptionSkus.value, skuDetails)) {
                viewModel.messages.postValue(skuDetails)
            } else {
                val skuDetails =
                    viewModel.purchaseMap.value?.get(skuDetails)
                if (null == skuDetails) {
                    val error = BillingResult.SilentResult("Could not find SkuDetails to make purchase.")
                    val flowValue =
                        localCacheBillingClient
                            .details
                    flowValue.postValue(error)
                } else {
                    viewModel.pendingPurchase.postValue(
                        ProductInfoHolder(
                            skuDetails as ProductInfo,
                            safePlan.sku
                        )
                    )
                }
            }
        }
    }

    //    Check if user is logged in
    fun isLoggedIn(): Boolean = userManager.hasRegisteredUser()

    /**
     * Persists the user as JSON under registered_user, gives the VPN credentials to the VPN
     * client, re-identifies the Intercom user, records analytics, resets locations and posts
     * Success. isTv only decides whether the profile is fetched, while the TV protocol default
     * depends on the device's actual UI mode.
     */
    fun onLoginSuccess(loggedInUser: LoggedInUser, purchase: PurchaseDetails?, isTv: Boolean) {
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTelevision =
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        userManager.storage.putString("registered_user", userManager.gson.toJson(loggedInUser))
        val vpnCreds = loggedInUser.vpnCredentials

        // toVpnCredentials is applied only when the user has VPN credentials; otherwise null is
        // passed to the client.
        userManager.atom.setUserCredentials(vpnCreds?.toVpnCredentials())

        val email = vpnCreds?.username
        /**
         * Intercom setup after login success
         */
        Intercom.client().setLauncherVisibility(Intercom.GONE)
        Intercom.client().setInAppMessageVisibility(Intercom.GONE)
        // Logging out first clears any previous Intercom identity. The VPN username becomes the
        // Intercom user id, and a user without one is registered anonymously.
        Intercom.client().logout()
        if (!email.isNullOrEmpty()) {
            Intercom.client().registerIdentifiedUser(Registration.create().withUserId(email))
        } else {
            Intercom.client().registerUnidentifiedUser()
        }
        /**
         * On TV devices, default to the Proxy protocol if none has been chosen yet
         */
        if (isTelevision && !userManager.persistenceStorage.isDefaultProtocolSet()) {
            userManager.persistenceStorage.setProtocol("Proxy")
            userManager.persistenceStorage.setDefaultProtocolSet(true)
        }
        analytics.trackEventFlow(
            SerializedTrackable(
                mapOf(
                    "alias" to true,
                    "account_code" to loggedInUser.uuid,
                    "email" to (loggedInUser.email ?: ""),
                    "adjust_adid" to adjustInterface.getAdid(),
                    "username" to (vpnCreds?.username ?: "")
                )
            )
        )
        analytics.trackEvent(
            MapTrackable(
                mapOf(
                    "user_id" to loggedInUser.uuid,
                    "username" to (vpnCreds?.username ?: ""),
                    "locale" to Locale.getDefault()
                )
            )
        )
        userManager.locationRepository.reset()
        // user registered
        userManager.hasRegisteredUser()
        // When isTv is true, no profile fetch starts here. The STORE_FLAVOR check evaluates to
        // true for this huawei build.
        if (!isTv) {
            UserProfileHandler.fetchUserProfile(userProfileHandler, loggedInUser, false, true, STORE_FLAVOR != "amazon", 0)
        }

        userManager.persistenceStorage.setUserComingFromLogin(true)

        // Success is posted before the issue-account event, so observers see the login even when
        // no plan in skuDetailsList matches the purchase's sku.
        _purchaseState.postValue(PurchaseResult.Success(loggedInUser))

        val storePlan = skuDetailsList.find { it.sku == (purchase?.sku ?: "") }
        if (storePlan != null) {
            // A null purchase or token gives an empty transaction id.
            val txId = purchase?.token ?: ""
            analytics.sink.track(
                AnalyticsEvent.IssueAccount(
                    txId,
                    storePlan.sku,
                    storePlan.getProductBillingCycle()
                )
            )
        }
    }

    /** Whether the store purchase is offered: true once the purchase service's status answers. */
    val premiumFlag = MutableLiveData<Boolean>()

    /** Loads the store plans; their prices come from the store once the skus are known. */
    fun populatePlans() = viewModelScope.launch { StoresFlowCollector(this@InAppPurchaseViewModel).start() }

    /** Sets the loading state and checks the purchase service's status, which sets premiumFlag. */
    fun refresh(loading: Boolean) {
        setLoadingState(loading)
        // Only final results change the flag: Success sets true, and any other non-Loading result,
        // such as Error, sets false. Assigning value directly rather than posting relies on
        // viewModelScope running on the main dispatcher.
        repository.checkIAPStatus().onEach { if (it !is Result.Loading) premiumFlag.value = it is Result.Success }
            .launchIn(viewModelScope)
    }

    fun setLoadingState(loading: Boolean) {
        // postValue lets IO coroutines call this, but the value reaches observers later on the
        // main thread, so rapid successive calls may surface only the last one.
        _loading.postValue(loading)
    }

    fun logFailure(reason: String) {
        // Only records an analytics event; loading and purchase state are left unchanged.
        analytics.sink.track(
            AnalyticsEvent.InAppFailLocalizePlans(
                reason
            )
        )
    }
}
