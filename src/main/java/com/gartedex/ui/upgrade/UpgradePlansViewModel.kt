/*
 * Holds the state of the upgrade-plans screen: three LiveData streams, each backed by a public
 * MutableLiveEvent, plus the user's billing cycle and payment gateway read at construction.
 * Fetching plans, loading cart details and checkout are handed to job objects that receive this
 * view model, so they can reach its public mutable streams, repository, dispatchers and storage.
 */
package com.gartedex.ui.upgrade

import analytics.AnalyticsReporter
import androidx.lifecycle.LiveData
import ui.base.BaseViewModel
import com.gartedex.core.api.Result
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.upgrade.UpgradeRepository
import app.analytics.AnalyticsEvent
import app.callbacks2.FirestoreManager
import livedata.MutableLiveEvent
import app.notification3.NotificationPoster
import app.prefs.KeyValueStore
import app.upgrade.CartDetailsCoroutine
import app.upgrade.GetUpgradePlansJob
import app.upgrade.PlansState
import app.upgrade.UpgradePlanJob
import app.upgrade.UpgradeState
import user.UserSessionManager

class UpgradePlansViewModel(
    override val userManager: UserSessionManager,
    override val atom: Atom,
    override val analytics: AnalyticsReporter,
    override val notificationHelper: NotificationPoster,
    val repository: UpgradeRepository,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    override val firestoreManager: FirestoreManager?,
    val storage: KeyValueStore,
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    val mutableState = MutableLiveEvent<PlansState>()
    val state: LiveData<PlansState> = mutableState

    val mutableEffect = MutableLiveEvent<UpgradeState>()
    val effect: LiveData<UpgradeState> = mutableEffect

    val mutableResult = MutableLiveEvent<Result<Boolean>>()
    val result: LiveData<Result<Boolean>> = mutableResult

    /**
     * Read once when the view model is built and not refreshed later; with no user both values
     * fall back to an empty string.
     */
    val billingCycle: String = getUser()?.billingCycle ?: ""
    val paymentGateway: String = getUser()?.paymentGateway ?: ""

    suspend fun getUpgradePlans() = GetUpgradePlansJob(this).run()

    suspend fun loadUpgradeCartDetails(planCode: String) = CartDetailsCoroutine(this, planCode)

    suspend fun checkoutUpgrade(planCode: String, plan: String, amount: String) = UpgradePlanJob(this, planCode, plan, amount).run()

    /**
     * Whatever event and category are passed, this always tracks an UpgradeSubscriptionFailure
     * carrying the cached billing cycle and gateway.
     */
    fun sendUpgradeEvent(event: String, category: String) {
        analytics.sink.track(
            AnalyticsEvent.UpgradeSubscriptionFailure(billingCycle, paymentGateway, event, category)
        )
    }

}
