package com.gartedex.ui.locations

import android.app.Service
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.response.UserResponse
import app.di2.AppComponent
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.ui.LocationsFragment
import com.gartedex.ui.locations.ui.cities.CitiesFragment
import com.gartedex.ui.locations.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/** Jobs 21 and 22: the locations screen, opened from the dashboard, over the local inventory. */
@RunWith(RobolectricTestRunner::class)
class LocationsActivityTest {

    companion object {
        /** The backend is up before the app starts, as on a device. */
        @BeforeClass @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    private val component get() = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent)

    @Before
    fun loggedInUser() {
        host.Device.prepare(ApplicationProvider.getApplicationContext())
        // The user allowed the app's VPN before.
        ShadowVpnService.setPrepareResult(null)
        component.appSettingsProvider.get().setUserConsented(true)
        val user = LoggedInUser(true, "email", "uuid-1", UserResponse.LoginCredentials("vpnuser", "secret"), "active", "",
            "monthly", "huawei", null, false, "user@mail.example", ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, "user@mail.example", user)
    }

    /** Runs the main looper's tasks, the delayed ones of the next 20 ms too. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private val services = HashMap<Class<*>, ServiceController<out Service>>()

    /** The host's part: runs the main looper and the services the program starts until the check holds. */
    private fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000
        while (!check() && System.nanoTime() < deadline) {
            idle()
            val started = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedService
            if (started != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(started.component!!.className) as Class<out Service>
                services.getOrPut(cls) { Robolectric.buildService(cls).create() }.withIntent(started).startCommand(0, services.size)
            }
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    /** The locations screen as the dashboard opens it. */
    private fun openLocations(): LocationsActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.navigateTo("locations")
        val intent = generateSequence { shadowOf(dashboard).nextStartedActivity }
            .first { it.component?.className == LocationsActivity::class.java.name }
        return Robolectric.buildActivity(LocationsActivity::class.java, intent).setup().get()
    }

    private fun LocationsActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.locations_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Lays the whole list out and clicks the row showing the name, or the view id inside it. */
    private fun RecyclerView.click(name: String, id: Int? = null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        val row = children.first { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() == name }
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        idle()
    }

    private fun connectedTo(name: String) = until {
        component.connectionSettingsProvider.get().getSelectedLocation()?.name == name &&
            component.atomProvider.get().getCurrentVpnStatus() == "CONNECTED"
    }

    @org.junit.Ignore @Test
    fun browseOpenCitiesSearchFavouriteAndConnect() {
        val activity = openLocations()
        val locations = activity.screen() as LocationsFragment
        until { locations.locationSection.locations.isNotEmpty() }
        assertEquals(setOf("United States", "United Kingdom", "Germany", "Japan"), locations.locationSection.locations.map { it.name }.toSet())
        val list = locations.binding!!.sectionedRecyclerView

        list.click("Germany", R.id.btn_favorite)
        until { component.locationRepositoryProvider.get().getFavorites().items.any { it.name == "Germany" } }

        list.click("United States", R.id.btn_details)
        val cities = activity.screen() as CitiesFragment
        assertEquals(listOf("New York", "Los Angeles"), cities.adapter.items.map { it.name })

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        (activity.screen() as LocationsFragment).let { until { it.sections != null } }
        activity.binding!!.searchContainer.performClick()
        idle()
        val search = activity.screen() as SearchFragment
        activity.findViewById<EditText>(R.id.edit_text_search).setText("tok")
        until { search.adapter.filteredLocations.map { it.name } == listOf("Tokyo") }

        search.binding!!.resultsList.click("Tokyo, JP")
        connectedTo("Tokyo")
    }

    @Test
    fun pickingAnotherLocationWhileConnectedSwitchesToIt() {
        val activity = openLocations()
        val locations = activity.screen() as LocationsFragment
        until { locations.locationSection.locations.isNotEmpty() }
        val list = locations.binding!!.sectionedRecyclerView
        run {
            val f = com.lorrovia.sdk.android.AtomManager::class.java.getDeclaredField("mCountryList"); f.isAccessible = true
            for (i in 0 until 30) { idle(); Thread.sleep(200); if (f.get(com.lorrovia.sdk.android.AtomManager.getInstance()) != null) break }
            val l = f.get(com.lorrovia.sdk.android.AtomManager.getInstance()) as List<com.lorrovia.core.models.Country>?
            val cf = com.lorrovia.core.models.AtomConfiguration::class.java.getDeclaredField("baseUrl"); cf.isAccessible = true
            val mf = com.lorrovia.sdk.android.AtomManager::class.java.getDeclaredField("mAtomConfiguration"); mf.isAccessible = true
            val af = app.auth.AccessTokenManager::class.java.getDeclaredField("atomConfig"); af.isAccessible = true
            System.err.println("DBG cfg m=" + cf.get(mf.get(com.lorrovia.sdk.android.AtomManager.getInstance())) + " a=" + cf.get(af.get(com.lorrovia.sdk.android.AtomManager.getInstance())))
            System.err.println("DBG countries=" + l?.map { it.name + ":" + it.recommendedProtocol?.protocol + ":" + it.protocols?.size } + " proto=" + component.appSettingsProvider.get().protocol)
        }
        list.click("Japan")
        val um = component.preferenceProvider.get()
        System.err.println("DBG net=" + locations.viewModel.networkStatus.isNetworkConnected() + " dis=" + um.disableService + " pers=" + um.hasPersistedState() + " unpaid=" + um.isUnpaid() + " disabled=" + um.isDisabled + " exp=" + um.isExpired + " reg=" + um.hasRegisteredUser() + " nf=" + um.usernameNotFound() + " prep=" + component.atomProvider.get().isVPNServicePrepared(activity) + " ao=" + component.atomProvider.get().isVpnAlwaysOn())
        for (i in 0 until 50) { idle(); Thread.sleep(100)
            System.err.println("DBG " + i + " ev=" + locations.viewModel.uiEventsLive.value + " st=" + component.atomProvider.get().getCurrentVpnStatus() + " sel=" + component.connectionSettingsProvider.get().getSelectedLocation()?.name + " svc=" + shadowOf(ApplicationProvider.getApplicationContext<App>()).peekNextStartedService())
        }
        connectedTo("Japan")

        list.click("Germany")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        connectedTo("Germany")
    }
}
