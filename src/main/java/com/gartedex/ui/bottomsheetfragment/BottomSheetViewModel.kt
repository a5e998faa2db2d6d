package com.gartedex.ui.bottomsheetfragment

import analytics.AnalyticsReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import app.store.StorePlan
import bottomsheet.GetStorePlansCoroutine
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.inapppurchase.StorePlanRepository
import com.gartedex.core.model.LoggedInUser
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import user.UserSessionManager

/**
 * State of the renewal sheet: the user it renews for, the store plans with their store prices,
 * and the renewal's analytics.
 */
class BottomSheetViewModel(
    override val userManager: UserSessionManager,
    override val atom: Atom,
    override val analytics: AnalyticsReporter,
    override val notificationHelper: NotificationPoster,
    override val firestoreManager: FirestoreManager?,
    val storePlanRepository: StorePlanRepository,
    val dispatcherProvider: CoroutinesDispatcherProvider
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    /** Set by the sheet: the activity's billing, which prices the plans in the store. */
    @JvmField
    var billingViewModel: BillingViewModel? = null

    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    val paymentResult: LiveData<Boolean> = isLoading

    /** Each store plan once its store price is mapped. */
    val pendingPlan = MutableLiveData<StorePlan>()

    var storePlans: List<StorePlan> = emptyList()

    val userLiveData = MutableLiveData<LoggedInUser?>(userManager.loggedInUser)

    /**
     * In the grace period the subscription still runs and only its payment is due, so no plan is
     * bought in the app.
     */
    fun isRenewalLocked(): Boolean = userManager.isPaidProfile()

    fun getStorePlans() {
        viewModelScope.launch(block = GetStorePlansCoroutine(this))
    }

    /** Tracked only for a logged-in user; missing fields go as empty strings. */
    fun trackCheckout(via: String, payVia: String, routeTo: String) {
        val user = getUser() ?: return
        analytics.trackExpiryRenewClicked(user.billingCycle, user.paymentGateway, via, user.profileData?.status ?: "", payVia, routeTo)
    }

    fun startCheckout(billingCycle: String, paymentGateway: String, status: String, via: String) {
        analytics.trackRouteToMemberArea(billingCycle, paymentGateway, status, via)
    }
}
