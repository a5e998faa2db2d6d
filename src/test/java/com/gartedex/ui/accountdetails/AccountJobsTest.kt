package com.gartedex.ui.accountdetails

import accountdetails.AccountDetailsEvent
import accountdetails.BillingQueryHandler
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.response.PaymentGateway
import api.response.UserProfileResponse
import api.response.UserResponse
import app.analytics.PurchaseState
import app.auth2.fetchUserProfile
import app.callbacks.ProductInfoHolder
import app.config3.Holder
import app.di2.AppComponent
import app.upgrade.PlansBottomSheetFragment
import backend.AccountRoutes
import backend.AuthRoutes
import backend.LocalBackend
import bottomsheet.BottomSheetFragment
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.dashboard.DashboardActivity
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ProductInfo
import host.Device
import kotlinx.coroutines.runBlocking
import navigation.NavigationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Jobs 27-30: the account details a logged-in user opens from the drawer, the upgrade sheet's
 * plans, and buying a plan through the store, which here never takes a payment.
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
        runBlocking { component.loginViewModel2Provider.get().fetchUserProfile(user, false, false, false) }
    }

    @After
    fun unpaidStore() = Iap.clearTestPurchase()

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

    /** The renewal sheet's "view all plans" leads to the store's plans, where the first one is bought. */
    private fun buyFromRenewalSheet(): AuthActivity {
        val details = accountDetails()
        BottomSheetFragment("Account details").show(details.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().first()
        until { sheet.view != null }
        sheet.binding.txtViewAllPlans.performClick()
        val auth = started(details, AuthActivity::class.java)
        val plan = AccountRoutes.PLANS.first().code
        auth.billingClientLifecycle.observeResult(auth, ProductInfoHolder(ProductInfo(plan, IapClient.PriceType.IN_APP_SUBSCRIPTION), plan))
        shadowOf(Looper.getMainLooper()).idle()
        // The store's checkout opened; its answer comes back as the activity's result.
        assertTrue(auth.billingClientLifecycle.getPlanList().value is PurchaseState.PurchaseStarted)
        shadowOf(auth).callOnActivityResult(999, Activity.RESULT_OK, null)
        return auth
    }

    private fun analyticsLog() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun drawerOpensTheAccountDetailsOfTheLoggedInAccount() {
        val details = accountDetails()
        until { texts(details.binding.rvProfile).contains(account.email) }
        assertTrue(texts(details.binding.rvProfile).contains(account.vpnUsername))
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
    fun upgradeSheetListsThePlansLongerThanTheAccounts() {
        val details = accountDetails()
        BillingQueryHandler(details).invoke(details.getString(R.string.upgrade_now))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<PlansBottomSheetFragment>().first()
        until { sheet.plans.isNotEmpty() }
        assertEquals(listOf("annually", "semi-annually"), sheet.plans.map { it.billingCycle })
        assertTrue(sheet.plans.first().isSelected)
        assertEquals(2, (sheet.upgradeBinding.plansList as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aPurchaseThroughTheStoreEndsUnpaid() {
        val auth = buyFromRenewalSheet()
        assertTrue(analyticsLog().contains("user cancel"))
        assertFalse(auth.billingClientLifecycle.getPlanList().value is PurchaseState.PurchaseSucceeded)
    }

    @Test
    fun aSetPurchaseReachesThePurchaseCheckWhichRefusesIt() {
        Iap.setTestPurchase("{\"productId\":\"vpn.monthly\",\"orderId\":\"order-1\",\"purchaseToken\":\"token-1\"}", "c2lnbmF0dXJl")
        val auth = buyFromRenewalSheet()
        assertTrue(analyticsLog().contains("purchase success"))
        assertFalse(analyticsLog().contains("Purchase Token received"))
        assertFalse(auth.billingClientLifecycle.getPlanList().value is PurchaseState.PurchaseSucceeded)
    }
}
