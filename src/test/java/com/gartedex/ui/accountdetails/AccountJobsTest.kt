package com.gartedex.ui.accountdetails

import accountdetails.AccountDetailsEvent
import accountdetails.BillingQueryHandler
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.response.PaymentGateway
import api.response.UserProfileResponse
import api.response.UserResponse
import app.analytics.PurchaseState
import app.auth2.fetchUserProfile
import app.config3.Holder
import app.di2.AppComponent
import app.notification2.SharedSourceHolder
import app.ui.rows.AccountDetailsAdapter
import app.upgrade.PlansBottomSheetFragment
import backend.AuthRoutes
import backend.LocalBackend
import backend.NotificationRoutes
import bottomsheet.BottomSheetFragment
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment
import com.gartedex.ui.dashboard.DashboardActivity
import host.Device
import kotlinx.coroutines.runBlocking
import navigation.NavigationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Jobs 27-29: the account details a logged-in user opens from the drawer, the upgrade sheet's
 * plans, and buying a plan from the renewal sheet through the store, which here never takes a payment.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val component get() = app.generatedComponent() as AppComponent
    private lateinit var account: AuthRoutes.Account

    @Before
    fun loggedInUser() {
        LocalBackend.start()
        Device.prepare(app)
        ShadowLog.clear()
        account = AuthRoutes.createAccount("account-${System.nanoTime()}@mail.example", "pass-1")
        account.billingCycle = "monthly"
        account.paymentGateway = "huawei"
        component.appSettingsProvider.get().setUserConsented(true)
        val vpnAccount = UserResponse.VpnAccount("", "monthly", "huawei", "active", "", "", account.vpnUsername, "", true)
        val user = LoggedInUser(true, "email", account.uuid, UserResponse.LoginCredentials(account.vpnUsername, account.vpnPassword),
            "active", "", "monthly", "huawei", null, false, account.email, arrayListOf(vpnAccount), false, false)
        component.preferenceProvider.get().onLogin(false, account.email, user)
        runBlocking { component.userProfileHandlerProvider.get().fetchUserProfile(user, false, false, false) }
    }

    private fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000
        while (!check() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.text?.toString())

    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Account details, opened through the drawer's entry. */
    private fun accountDetails(): AccountDetailsActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val entry = dashboard.dashboardViewModel.navigationAdapter.navigations.first { it.type == NavigationType.ACCOUNT_DETAILS }
        dashboard.dashboardViewModel.navigationEvent.value = Holder(entry)
        shadowOf(Looper.getMainLooper()).idle()
        return started(dashboard, AccountDetailsActivity::class.java)
    }

    /** Taps the action button of the account details' row that offers the action. */
    private fun tapRow(details: AccountDetailsActivity, action: Int) {
        val position = details.locationItems.indexOfFirst { it.isMoreItem && it.getAction() == details.getString(action) }
        details.binding.rvProfile.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = details.binding.rvProfile.findViewHolderForAdapterPosition(position) as AccountDetailsAdapter.AccountDetailsViewHolder
        row.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Renewing from the account details (the "renew now" action the rows hand on): the renewal sheet shows the
     * account's plan as the store prices it, and its "view all plans" opens the store's plans, where
     * Subscribe opens the store's checkout for the selected plan; its answer comes back as the
     * activity's result.
     */
    private fun subscribeFromRenewalSheet(): AuthActivity {
        val details = accountDetails()
        until { details.viewModel.getUser()?.profileData != null }
        BillingQueryHandler(details).invoke(details.getString(R.string.renew_now))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().first()
        until { sheet.view != null && sheet.binding.txtViewAllPlans.isEnabled }
        assertEquals("1 Month", sheet.binding.contPreviousPlanText.text.toString())
        sheet.binding.txtViewAllPlans.performClick()
        val auth = started(details, AuthActivity::class.java)
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.fragments.first() as InAppPurchaseFragment
        until { screen.selectedPlan?.isSkuMapped == true }
        screen.binding!!.btnSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PurchaseState.PurchaseStarted("vpn.annually"), auth.billingClientLifecycle.getPlanList().value)
        shadowOf(auth).callOnActivityResult(999, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        return auth
    }

    /** Confirms the shown dialog's logout: the auth screen opens with no user stored. */
    private fun confirmLogout(from: Activity) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(from).nextStartedActivity }.any { it.component?.className == AuthActivity::class.java.name })
        assertNull(component.preferenceProvider.get().loggedInUser)
    }

    private fun analyticsLog() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun drawerOpensTheAccountDetailsOfTheLoggedInAccount() {
        val details = accountDetails()
        until { texts(details.binding.rvProfile).contains(account.email) }
        assertTrue(texts(details.binding.rvProfile).contains(account.vpnUsername))
        // the subscription type and billing cycle rows
        assertEquals(listOf(account.type, account.billingCycle), details.viewModel.detailItems.subList(2, 4).map { it.value })
    }

    @Test
    fun logOutFromTheAccountDetails() {
        val details = accountDetails()
        details.binding.logout.performClick()
        confirmLogout(details)
    }

    @Test
    fun aPasswordChangedElsewhereAsksToLogOut() {
        // the account's VPN password can't be fetched any more
        account.migrated = false
        SharedSourceHolder.source = null
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { SharedSourceHolder.source != null }
        NotificationRoutes.changePassword(account, "pass-2")
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == app.getString(R.string.title_change_pwd) }
        confirmLogout(dashboard)
    }

    @Test
    fun canceledAndExpiredAccountsGetTheirRows() {
        val details = accountDetails()
        fun rowsFor(status: String, autoRecurring: Int, invoice: Int): List<api.response.LocationItem> {
            component.preferenceProvider.get().updateProfile(UserProfileResponse("", account.email, "", "", "monthly", "2030-01-01", "monthly", status,
                "b2c", 0, 0, "", PaymentGateway("huawei", 0, autoRecurring, "vpn.monthly", ""), ArrayList(), null, null, invoice, null))
            details.viewModel.buildDetailItems(AccountDetailsEvent.EmptyEvent.INSTANCE)
            return details.viewModel.detailItems
        }
        val canceled = rowsFor("active", 0, 1).first { it.isCanceledItem }
        assertEquals(details.getString(R.string.reactivate), canceled.getAction())
        assertEquals("Active", canceled.value)
        assertFalse(rowsFor("active", 1, 1).any { it.isCanceledItem })
        val expiry = rowsFor("expired", 1, 0).first { it.isExpiryItem }
        assertEquals(details.getString(R.string.error_session_expired_message), expiry.label)
        assertTrue(expiry.hasFlag())
    }

    @Test
    fun upgradeSheetListsThePlansLongerThanTheAccountsAndMovesItToTheChosenOne() {
        val details = accountDetails()
        tapRow(details, R.string.upgrade_now)
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<PlansBottomSheetFragment>().first()
        until { sheet.plans.isNotEmpty() }
        assertEquals(listOf("annually", "semi-annually"), sheet.plans.map { it.billingCycle })
        assertTrue(sheet.plans.first().isSelected)
        assertEquals(2, (sheet.upgradeBinding.plansList as RecyclerView).adapter!!.itemCount)
        sheet.upgradeBinding.plansButton.performClick()
        until { sheet.checkoutUpgradeBinding.txtBillingPeriod.text.isNotEmpty() }
        sheet.checkoutUpgradeBinding.btnUpdgrade.performClick()
        until { account.billingCycle == "annually" }
    }

    @Test
    fun aPurchaseFromTheRenewalSheetEndsUnpaid() {
        val auth = subscribeFromRenewalSheet()
        assertTrue(analyticsLog().contains("user cancel"))
        assertFalse(auth.billingClientLifecycle.getPlanList().value is PurchaseState.PurchaseSucceeded)
    }
}
