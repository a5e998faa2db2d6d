/*
 * Builds the rows of the account-details screen and starts user-info loading, using the user, atom
 * and analytics members of BaseViewModel. A GetUserInfo event runs UserInfoFetcher on the IO
 * dispatcher with this view model. An EmptyEvent rebuilds detailItems at once from the profile
 * returned by getUser(). The checks isAccountCanceled, isSessionExpired, isUpgradeAvailable and
 * isInGracePeriod decide the label, end action and flags of each LocationItem. detailItems is a
 * shared mutable list that each EmptyEvent clears and refills in a fixed order.
 */
package com.gartedex.ui.accountdetails

import accountdetails.AccountDetailsEvent
import accountdetails.UserInfoFetcher
import analytics.AnalyticsReporter
import android.content.Context
import androidx.lifecycle.viewModelScope
import api.response.LocationItem
import api.response.UserProfileResponse
import api.response.UserResponse
import app.analytics.AnalyticsEvent
import app.auth2.UserProfileHandler
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import com.gartedex.core.api.Result
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.upgrade.UpgradeRepository
import com.gartedex.huawei.free.vpn.proxy.R
import kotlinx.coroutines.launch
import livedata.MutableLiveEvent
import ui.base.BaseViewModel
import user.UserSessionManager
import java.util.Locale

class AccountDetailsViewModel(
    val context: Context,
    override val userManager: UserSessionManager,
    override val atom: Atom,
    override val analytics: AnalyticsReporter,
    override val notificationHelper: NotificationPoster,
    val userProfileHandler: UserProfileHandler,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    override val firestoreManager: FirestoreManager,
    val upgradeRepository: UpgradeRepository
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    /**
     * Returns the same UserSessionManager instance as userManager on every access, under a public
     * name.
     */
    val session: UserSessionManager
        get() = userManager
    /**
     * One-shot live event carrying a Result that wraps the list of VPN accounts.
     */
    val vpnAccountsState = MutableLiveEvent<Result<List<UserResponse.VpnAccount>>>()
    /**
     * Rows in display order: username, email, subscription type, billing cycle, status, then
     * expiry.
     */
    val detailItems = ArrayList<LocationItem>()

    fun isDisconnected(): Boolean {
        // Exact, case-sensitive match, so any other status string returns false.
        return atom.getCurrentVpnStatus() == "DISCONNECTED"
    }

    fun isInGracePeriod(): Boolean {
        // True exactly when userManager reports a paid profile; this choice decides the expiry
        // row's label and its renew action.
        return userManager.isPaidProfile()
    }

    // Auto-recurring is off, a renewal invoice exists and the status is still active.
    fun isAccountCanceled(profileData: UserProfileResponse?): Boolean {
        // Also requires a non-paid profile. With null profileData the invoice check fails, so the
        // result is false. Example: autoRecurring null (treated as 0), invoice 1, status "active"
        // and not paid gives true, but status "Active" gives false because this comparison, unlike
        // isSessionExpired, is case-sensitive.
        return (profileData?.paymentGateway?.autoRecurring ?: 0) == 0 && profileData?.renewalInvoiceGenerated == 1 && profileData?.status == "active" && !userManager.isPaidProfile()
    }

    fun isSessionExpired(profileData: UserProfileResponse?): Boolean {
        // Trimming and lowercasing mean " Expired " also matches; a null status gives false.
        return profileData?.status?.trim()?.lowercase(Locale.getDefault()) == "expired"
    }
    /**
     * The profile's configuration offers an upgrade through its button flag.
     */
    fun isUpgradeAvailable(): Boolean {
        // A null anywhere in the chain, or an explicit false, gives false.
        return getUser()?.profileData?.configuration?.upgradeButton?.upgrade == true
    }

    fun buildDetailItems(event:AccountDetailsEvent) {
        when(event) {
            is AccountDetailsEvent.GetUserInfo -> {
                // Launched in viewModelScope, so the fetch is cancelled when the view model is
                // cleared.
                viewModelScope.launch(dispatcherProvider.io) {
                    UserInfoFetcher(this@AccountDetailsViewModel, null).invokeSuspend(Unit)
                }
            }
            is AccountDetailsEvent.EmptyEvent -> {
                // Cleared first so that repeated EmptyEvents do not append duplicate rows.
                detailItems.clear()
                // A null account list counts as 0, so the switch-user action is marked only when
                // there are two or more accounts.
                val shouldShowEditIcon = (getUser()?.vpnAccounts?.size?:0) > 1
                detailItems.apply {
                    val profileData=getUser()?.profileData
                    val subscriptionType:String?=profileData?.clientType
                    val billingCycle:String?=profileData?.billingPlan
                    val expiryDate:String?=profileData?.expiryDate
                    add(
                        LocationItem(
                            context.getString(R.string.vpn_username),
                            getUser()?.vpnCredentials?.username,
                            endItemText = context.getString(R.string.switch_user),
                            endItemName = context.getString(R.string.switch_user),
                            isMoreItem = shouldShowEditIcon,
                        )
                    )
                    add(
                        LocationItem(
                            context.getString(R.string.email),getUser()?.profileData?.email,
                        )
                    )

                    add(
                        LocationItem(
                            context.getString(R.string.subscription_type),
                            subscriptionType,
                            isEndText = true,
                        )
                    )

                    // When an upgrade is offered, the billing row gets an upgrade-now action with
                    // isMoreItem set; otherwise it is a plain row.
                    if(isUpgradeAvailable()) {
                        add(
                            LocationItem(
                                context.getString(R.string.billing_cycle),
                                billingCycle,
                                endItemText = context.getString(R.string.upgrade_now),
                                endItemName = context.getString(R.string.upgrade_now),
                                isMoreItem = true,
                            )
                        )
                    }else{
                        add(
                            LocationItem(
                                context.getString(R.string.billing_cycle),
                                billingCycle,
                            )
                        )
                    }

                    val accountCanceled=isAccountCanceled(profileData)
                    // Chooses between two row shapes. A canceled account shows its status
                    // capitalized (for example "active" becomes "Active", and null becomes "")
                    // with a reactivate action. Otherwise the raw status is shown, and it may be
                    // null.
                    val accountStatus=accountCanceled.let { isCanceled->

                        if(isCanceled){
                            LocationItem(
                                context.getString(R.string.des_account_canceled),
                                profileData?.status?.capitalize(Locale.getDefault()) ?: "",
                                endItemText = context.getString(R.string.reactivate),
                                endItemName = context.getString(R.string.reactivate),
                                isMoreItem = true,
                                isCanceledItem = true,
                                status=profileData?.status,
                            )

                        }else{
                            LocationItem(
                                context.getString(R.string.subscription_status),
                                profileData?.status,
                                isEndText = true,
                            )

                        }
                    }

                    add(
                        accountStatus
                    )
                    
                    // Label priority: a paid profile first, then an expired session, otherwise
                    // expires_on. Example: a paid profile with status "expired" gets the
                    // grace-period label, isMoreItem true and isEmphasizedText false. Missing
                    // gracePeriod and daysRemaining become 0.
                    add(
                        LocationItem(
                            when {
                                isInGracePeriod() -> context.getString(R.string.des_grace_period)
                                isSessionExpired(profileData) -> context.getString(R.string.error_session_expired_message)
                                else -> context.getString(R.string.expires_on)
                            },
                            expiryDate,
                            endItemText = context.getString(R.string.renew_now), endItemName = context.getString(
                                R.string.renew_now),
                            isMoreItem = isInGracePeriod(),
                            isLocationItem = isSessionExpired(profileData),
                            isOpen = true,
                            isExpiryItem = true,
                            status = profileData?.status,
                            gracePeriod =profileData?.gracePeriod ?: 0,

                            daysRemaining = profileData?.daysRemaining ?: 0,
                            isEmphasizedText = !isInGracePeriod() && isSessionExpired(profileData)

                        ),

                        )
                        // Fires on every rebuild while the profile is expired or canceled, but
                        // only when a user exists; a null status is sent as "".
                        getUser()?.let { user ->
                            if (isSessionExpired(profileData) || isAccountCanceled(profileData)){
                                analytics.sink.track(AnalyticsEvent.ViewExpiryMessage(user.profileData?.status?:""))
                            }
                        }
                }
            }
        }
    }

}
