package com.gartedex.ui.auth.signup.inapppurchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.analytics.PurchaseState
import backend.AuthRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.huawei.hms.iap.Iap
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Job 30: a new account's purchase screen lists the store's plans and Subscribe opens the store's
 * checkout for the selected one; the store stand-in ends it unpaid, so no credentials are claimed.
 */
@RunWith(RobolectricTestRunner::class)
class InAppPurchaseJobTest {

    @After
    fun unpaidStore() = Iap.clearTestPurchase()

    /** Signs up through the purchase screen: Subscribe, then the checkout's answer comes back as the activity's result. */
    private fun subscribe(): InAppPurchaseFragment {
        LocalBackend.start()
        ShadowLog.clear()
        val account = AuthRoutes.createAccount("iap-${System.nanoTime()}@mail.example", "pass-1")
        val app = ApplicationProvider.getApplicationContext<App>()
        Device.prepare(app)
        val intent = Intent(app, AuthActivity::class.java)
            .putExtras(bundleOf("email" to account.email, "uuid" to account.uuid, "via" to "Sign up"))
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.fragments.first() as InAppPurchaseFragment
        val deadline = System.nanoTime() + 60_000_000_000
        while (screen.selectedPlan?.isSkuMapped != true && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals("vpn.annually", screen.selectedPlan?.sku)
        screen.binding!!.btnSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PurchaseState.PurchaseStarted("vpn.annually"), auth.billingClientLifecycle.getPlanList().value)
        shadowOf(auth).callOnActivityResult(999, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun analyticsLog() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun subscribeOpensTheCheckoutOfTheSelectedPlanWhichEndsUnpaid() {
        val screen = subscribe()
        assertTrue(analyticsLog().contains("user cancel"))
        assertFalse(screen.purchaseViewModel.isLoggedIn())
    }

    /** A purchase the store reports reaches the signature check, which refuses this one: nothing is bought. */
    @Test
    fun aSetPurchaseReachesThePurchaseCheckWhichRefusesIt() {
        Iap.setTestPurchase("{\"productId\":\"vpn.annually\",\"orderId\":\"order-1\",\"purchaseToken\":\"token-1\"}", "c2lnbmF0dXJl")
        val screen = subscribe()
        assertTrue(analyticsLog().contains("purchase success"))
        assertFalse(analyticsLog().contains("Purchase Token received"))
        assertFalse(screen.billingClientLifecycle.getPlanList().value is PurchaseState.PurchaseSucceeded)
        assertFalse(screen.purchaseViewModel.isLoggedIn())
    }

    /** The store's plans reach each screen that watches the app's billing events once; a screen that comes later gets none. */
    @Test
    fun theStorePlansReachEveryWatchingScreenOnce() {
        val plans = ApplicationProvider.getApplicationContext<App>().billingClientLifecycle.getPlans()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val seen = mutableListOf<String>()
        plans.observe(owner) { seen += "sheet" }
        plans.observe(owner) { seen += "purchase screen" }
        plans.value = mapOf("vpn.annually" to "plan")
        plans.observe(owner) { seen += "later screen" }
        assertEquals(listOf("sheet", "purchase screen"), seen)
    }
}
