package com.gartedex.ui.upgrade

import analytics.AnalyticsReporter
import androidx.lifecycle.LiveData
import ui.base.BaseViewModel
import com.gartedex.core.api.Result
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.upgrade.UpgradeRepository
import events.AnalyticsEvent
import firestore.FirestoreManager
import livedata.MutableLiveEvent
import app.notification3.NotificationPoster
import app.prefs.KeyValueStore
import app.upgrade.PlansState
import app.upgrade.UpgradeState
import user.UserSessionManager

class UpgradePlansViewModel(
    override val userManager: UserSessionManager,
    override val atom: Atom,
    override val analytics: AnalyticsReporter,
    override val notificationHelper: NotificationPoster,
    private val repository: UpgradeRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    override val firestoreManager: FirestoreManager?,
    private val storage: KeyValueStore,
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    private val mutableState = MutableLiveEvent<PlansState>()
    val state: LiveData<PlansState> = mutableState

    private val mutableEffect = MutableLiveEvent<UpgradeState>()
    val effect: LiveData<UpgradeState> = mutableEffect

    private val mutableResult = MutableLiveEvent<Result<Boolean>>()
    val result: LiveData<Result<Boolean>> = mutableResult

    /**
     * Read once when the view model is built, so a later login or logout is not reflected; with no
     * logged-in user both fields are empty strings.
     */
    val billingCycle: String = getLoggedInUser()?.billingCycle ?: ""
    val paymentGateway: String = getLoggedInUser()?.paymentGateway ?: ""

    /**
     * Every upgrade event carries the billing cycle and payment gateway captured at construction,
     * not values read at send time.
     */
    private fun sendUpgradeEvent(event: String, category: String) {
        analytics.tracker.track(
            AnalyticsEvent.UpgradeAction(billingCycle, paymentGateway, event, category)
        )
    }

}
