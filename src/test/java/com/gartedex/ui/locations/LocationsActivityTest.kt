package com.gartedex.ui.locations

import android.app.Service
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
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
import backend.AuthRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.locations.ui.LocationsFragment
import com.gartedex.ui.locations.ui.cities.CitiesFragment
import com.gartedex.ui.locations.ui.search.SearchFragment
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNStatusService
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
import org.strongswan.android.logic.VpnStateService
import java.net.ServerSocket
import java.time.Duration

/**
 * The locations screen as the dashboard opens it, over the local inventory, on a device whose tunnel
 * services answer the VPN SDK. Each job's class runs in a JVM of its own, a new process: the SDK keeps
 * its connection in statics.
 */
@RunWith(RobolectricTestRunner::class)
abstract class LocationsScreenHost {

    companion object {
        /** The backend answers before the Application starts (on a port of its own: other test JVMs run beside). */
        @BeforeClass @JvmStatic
        fun backend() {
            ServerSocket(0).use { System.setProperty(LocalBackend.PORT_PROPERTY, it.localPort.toString()) }
            LocalBackend.start()
        }
    }

    protected val app get() = ApplicationProvider.getApplicationContext<App>()
    protected val component get() = app.generatedComponent() as AppComponent
    private val services = HashMap<Class<*>, ServiceController<out Service>>()
    protected lateinit var dashboard: DashboardActivity

    /** A logged-in user who allowed the app's VPN before, on a device whose tunnel services answer the SDK. */
    @Before
    fun loggedInUser() {
        host.Device.prepare(app)
        ShadowVpnService.setPrepareResult(null)
        component.appSettingsProvider.get().setUserConsented(true)
        val account = AuthRoutes.createAccount("places-${System.nanoTime()}@mail.example", "pass-1")
        account.vpnUsername = "vpn-${account.uuid.take(8)}"
        account.vpnPassword = "vpn-pass"
        val user = LoggedInUser(true, "email", account.uuid, UserResponse.LoginCredentials(account.vpnUsername, account.vpnPassword),
            "active", "", "monthly", "huawei", null, false, account.email, ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, account.email, user)
        bind(OpenVPNService::class.java, Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE))
        bind(OpenVPNStatusService::class.java, Intent(app, OpenVPNStatusService::class.java).setAction(OpenVPNService.START_SERVICE))
        bind(VpnStateService::class.java, Intent(app, VpnStateService::class.java))
    }

    private fun <T : Service> bind(cls: Class<T>, intent: Intent) {
        val controller = Robolectric.buildService(cls, intent).create()
        services[cls] = controller
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), controller.get().onBind(intent))
    }

    /** Runs the main looper's tasks, the delayed ones of the next 20 ms too. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The host's part: runs the main looper, and the services and tunnel launcher the program starts, until the check holds. */
    protected fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000
        while (!check() && System.nanoTime() < deadline) {
            idle()
            while (true) {
                val started = shadowOf(app).nextStartedService ?: break
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(started.component!!.className) as Class<out Service>
                services.getOrPut(cls) { Robolectric.buildService(cls).create() }.withIntent(started).startCommand(0, 1)
            }
            if (shadowOf(app).peekNextStartedActivity()?.component?.className == LaunchVPN::class.java.name) {
                Robolectric.buildActivity(LaunchVPN::class.java, shadowOf(app).nextStartedActivity).setup()
            }
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    /** The locations screen as the dashboard opens it. */
    protected fun openLocations(): LocationsActivity {
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.navigateTo("locations")
        val intent = generateSequence { shadowOf(dashboard).nextStartedActivity }
            .first { it.component?.className == LocationsActivity::class.java.name }
        return Robolectric.buildActivity(LocationsActivity::class.java, intent).setup().get()
    }

    protected fun LocationsActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.locations_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Lays the whole list out and clicks the row showing the name, or the view id inside it. */
    protected fun RecyclerView.click(name: String, id: Int? = null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        val row = children.first { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() == name }
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        idle()
    }

    protected fun connectedTo(name: String) = until {
        component.connectionSettingsProvider.get().getSelectedLocation()?.name == name &&
            component.atomProvider.get().getCurrentVpnStatus() == "CONNECTED"
    }
}

/** Job 21: browse the countries, open a country's cities, mark a favourite, search, and connect to the pick. */
class LocationsActivityTest : LocationsScreenHost() {

    @Test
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
    fun p2pFilterListsOnlyThePeerToPeerCountries() {
        val activity = openLocations()
        val locations = activity.screen() as LocationsFragment
        until { locations.locationSection.locations.isNotEmpty() && activity.binding!!.btnFilter.hasOnClickListeners() }
        activity.binding!!.btnFilter.performClick()
        val filter = ShadowDialog.getLatestDialog() as AlertDialog
        filter.listView.performItemClick(filter.listView, 0, 0)
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { locations.locationSection.locations.map { it.name }.toSet() == setOf("United Kingdom", "Germany") }
        assertEquals("1", activity.binding!!.selectionCount.text.toString())
    }
}

/** Job 22: picking another location while connected asks, then switches the connection to it. */
class LocationSwitchTest : LocationsScreenHost() {

    @Test
    fun pickingAnotherLocationWhileConnectedSwitchesToIt() {
        val activity = openLocations()
        val locations = activity.screen() as LocationsFragment
        until { locations.locationSection.locations.isNotEmpty() }
        val list = locations.binding!!.sectionedRecyclerView
        list.click("Japan")
        connectedTo("Japan")
        detailsName("Japan")

        list.click("Germany")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        connectedTo("Germany")
        detailsName("Germany")
    }

    /** The home screen's connection details name the location as their current one. */
    private fun detailsName(name: String) = until {
        (dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as HomeFragment).viewModel
            .buildConnectionInfoList().any { it.name == app.getString(R.string.current_location) && it.value == name }
    }
}
