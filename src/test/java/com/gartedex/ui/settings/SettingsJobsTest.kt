package com.gartedex.ui.settings

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import api.response.UserResponse
import app.di.base.ProtocolSettingsFragment
import app.di2.AppComponent
import app.ui.base.BaseActivity
import app.ui.base2.LanguageFragment
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.google.gson.Gson
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity
import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import com.gartedex.util.BadgePreference
import com.gartedex.ui.settings.ui.general.language.LanguageActivity
import com.lorrovia.sdk.android.AtomManager
import de.blinkt.openvpn.core.ProfileManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import java.net.ServerSocket
import modules.StorageModule
import settings.general.GeneralSettingsFragment
import java.time.Duration

/** Jobs 23-26: the settings screens, opened from the dashboard, and what the next connect takes from them. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val component get() = app.generatedComponent() as AppComponent
    private val germany = AtomBPC.Location(id = "DE", name = "Germany", code = "DE", locationType = AtomBPC.LocationType.Country)

    companion object {
        /** The backend answers before the Application starts (on a port of its own: other test JVMs run beside). */
        @BeforeClass
        @JvmStatic
        fun backend() {
            ServerSocket(0).use { System.setProperty(LocalBackend.PORT_PROPERTY, it.localPort.toString()) }
            LocalBackend.start()
        }
    }

    @Before
    fun loggedInUser() {
        host.Device.prepare(app)
        ShadowVpnService.setPrepareResult(null)
        val user = LoggedInUser(true, "email", "uuid-1", UserResponse.LoginCredentials("vpnuser", "secret"), "active", "",
            "monthly", "huawei", null, false, "user@mail.example", ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, "user@mail.example", user)
        // A user past consent and the coach marks: the dashboard stays open.
        component.appSettingsProvider.get().setUserConsented(true)
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", true)
    }

    /** Each test is a new process: a dial it started, AppCompat's static night mode and activity list don't outlive it. */
    @After
    fun processEnds() {
        if (AtomManager.getInstance()?.getCurrentVpnStatus(app) == "CONNECTING") component.atomProvider.get().cancel()
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000
        while (!check() && System.nanoTime() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    /** The screen the dashboard opens for a navigation name, as the drawer and deep links do. */
    private fun <T : BaseActivity> openFromDashboard(name: String, type: Class<T>): T {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.navigateTo(name)
        val intent = generateSequence { shadowOf(dashboard).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun PreferenceFragmentCompat.click(key: String) {
        findPreference<Preference>(key)!!.performClick()
        idle()
    }

    private fun positiveButton() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Connects as the dashboard does, once the SDK holds its inventory. */
    private fun connect() {
        var loaded = false
        AtomManager.getInstance().getCountries(object : CollectionCallback<Country> {
            override fun onSuccess(result: List<Country>) { loaded = true }
            override fun onError(exception: AtomException) {}
            override fun onNetworkError(exception: AtomException) {}
        })
        until { loaded }
        AtomManager.getInstance().vpnProperties = null
        component.atomProvider.get().connect(germany)
        until { AtomManager.getInstance().vpnProperties != null }
    }

    @Test
    fun settingsOpensWithItsGeneralAndAdvancedTabs() {
        val settings = openFromDashboard("settings", SettingsActivity::class.java)
        val tabs = settings.binding.tabLayout
        assertEquals(listOf("General", "Advanced"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(settings.supportFragmentManager.fragments.any { it is GeneralSettingsFragment })
        settings.binding.pager.currentItem = 1
        idle()
        val advanced = settings.supportFragmentManager.fragments.first { it is app.fragment3.AdvancedPreferenceFragment } as PreferenceFragmentCompat
        assertEquals("Automatic", advanced.findPreference<Preference>("preference_protocol")!!.summary)
    }

    @Test
    fun theProxyProtocolSwitchesSplitTunnellingOff() {
        component.appSettingsProvider.get().setProtocol("Proxy")
        component.appSettingsProvider.get().setAlreTiaStatus("split_tunnel_allowed_apps")
        val settings = openFromDashboard("settings", SettingsActivity::class.java)
        settings.binding.pager.currentItem = 1
        idle()
        val advanced = settings.supportFragmentManager.fragments.first { it is app.fragment3.AdvancedPreferenceFragment } as PreferenceFragmentCompat
        assertEquals("split_tunnel_status_off", component.appSettingsProvider.get().getServerName())
        assertEquals(settings.getString(R.string.des_split_tunnel), advanced.findPreference<Preference>("preference_split_tunnelling")!!.summary)
        advanced.click("preference_split_tunnelling")
        assertEquals(null, shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun aChosenProtocolAndPortAreSavedAndDialedByTheNextConnect() {
        val activity = openFromDashboard("protocol", ProtocolActivity::class.java)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ProtocolSettingsFragment
        until { fragment.viewModel.protocols != null }
        fragment.click("key_automatic_protocol")
        positiveButton()
        fragment.click("key_protocol_tcp")
        assertEquals("TCP", component.appSettingsProvider.get().getProtocol())
        // Until one is typed, the port is the first of the inventory's TCP range.
        assertEquals("Port 1100", fragment.findPreference<Preference>("key_multiport_range")!!.title)

        fragment.click("key_automatic_port_status")
        fragment.click("key_multiport_range")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.txt_comment)!!.setText("1201")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.txt_comment)!!.setText("1150")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("1150", component.appSettingsProvider.get().getMultiportPort("TCP"))

        connect()
        val properties = AtomManager.getInstance().vpnProperties
        assertEquals("TCP", properties.protocol.protocol)
        assertEquals(1150, properties.manualPortNumber)
        until { ProfileManager.getInstance(app).getProfileByName(AtomManager.PROFILE_NAME)?.mConnections?.last()?.mServerPort == "1150" }
    }

    @Test
    fun theProtocolScreenStillShowsTheChosenProtocolWhenRecreated() {
        component.appSettingsProvider.get().setProtocol("TCP")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.navigateTo("protocol")
        val intent = generateSequence { shadowOf(dashboard).nextStartedActivity }.first { it.component?.className == ProtocolActivity::class.java.name }
        val screen = Robolectric.buildActivity(ProtocolActivity::class.java, intent).setup()
        idle()
        // A rotation makes the screen anew from its saved state.
        screen.recreate()
        idle()
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as ProtocolSettingsFragment
        assertTrue(fragment.findPreference<CheckBoxPreference>("key_protocol_tcp")!!.isChecked)
    }

    @Test
    fun splitTunnellingListsInstalledAppsAndKeepsTheChosenOnesOutOfTheTunnel() {
        // The user's protocol is UDP: the tunnel profile checked below is OpenVPN's.
        component.appSettingsProvider.get().setProtocol("UDP")
        val pkg = "org.example.notes"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply { packageName = pkg; uid = 10123; nonLocalizedLabel = "Notes" }
        })
        val launcher = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val activity = openFromDashboard("split-tunneling", BririRaActivity::class.java)
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.bririra_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BririRaFragment
        fragment.requireView().findViewById<View>(R.id.ctv_disallowed_apps).performClick()
        until { fragment.allAppsSectionForDoNotAllowedApps.items.any { it.packageName == pkg } }

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_do_not_allowed_apps)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.children.first { it.findViewById<TextView>(R.id.txt_name)?.text == "Notes" }.findViewById<View>(R.id.btn_action).performClick()
        until { component.appSettingsProvider.get().getSkippedApps().any { it.packageName == pkg } }

        connect()
        val properties = AtomManager.getInstance().vpnProperties
        assertTrue(properties.isReverseBririRaEnabled)
        assertEquals(listOf(pkg), properties.applicationPackages.toList())
        until { ProfileManager.getInstance(app).getProfileByName(AtomManager.PROFILE_NAME)?.mAllowedAppsVpn?.contains(pkg) == true }
        assertTrue(ProfileManager.getInstance(app).getProfileByName(AtomManager.PROFILE_NAME)!!.mAllowedAppsVpnAreDisallowed)
    }

    @Test
    fun aBadgeThatIsNotStoredGetsItsValueBackWhenTheProcessIsRestored() {
        val saved = Bundle()
        BadgePreference(app).apply { key = "badge"; isPersistent = false; value = "Port 1150" }.saveHierarchyState(saved)
        // A process killed in the background keeps its screens' state only as a parcel.
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        val restored = parcel.readBundle(BadgePreference::class.java.classLoader)!!
        parcel.recycle()
        val badge = BadgePreference(app).apply { key = "badge"; isPersistent = false }
        badge.restoreHierarchyState(restored)
        assertEquals("Port 1150", badge.value)
    }

    @Test
    fun themeAndLanguageChangeTheApp() {
        val settings = openFromDashboard("settings", SettingsActivity::class.java)
        val general = settings.supportFragmentManager.fragments.first { it is GeneralSettingsFragment } as GeneralSettingsFragment
        general.click("key_theme")
        val themes = ShadowDialog.getLatestDialog() as AlertDialog
        themes.listView.performItemClick(null, 2, 2L)
        positiveButton()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, component.languageManagerProvider.get().preferences.getInt("key_theme", -1))

        // The screens come back in the dark theme; the language is chosen on the new settings screen.
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<SettingsActivity>().single()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        (recreated.supportFragmentManager.fragments.first { it is GeneralSettingsFragment } as GeneralSettingsFragment).click("key_language")
        val intent = shadowOf(recreated).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component?.className)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        idle()
        val fragment = language.supportFragmentManager.findFragmentById(R.id.fragment_container) as LanguageFragment
        fragment.click("fr")
        positiveButton()
        assertEquals("fr", component.languageManagerProvider.get().getLanguageCode())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(DashboardActivity::class.java.name, shadowOf(language).nextStartedActivity?.component?.className)
    }

    @Test
    fun okOnTheThemeDialogWithoutATapKeepsTheCurrentTheme() {
        component.languageManagerProvider.get().preferences.prefs.edit().putInt("key_theme", AppCompatDelegate.MODE_NIGHT_YES).apply()
        val settings = openFromDashboard("settings", SettingsActivity::class.java)
        (settings.supportFragmentManager.fragments.first { it is GeneralSettingsFragment } as GeneralSettingsFragment).click("key_theme")
        positiveButton()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, component.languageManagerProvider.get().preferences.getInt("key_theme", -1))
    }

    @Test
    fun thePersonalizedServerChoiceAndTheDeviceIdOutliveARestart() {
        val id = component.appSettingsProvider.get().getUsername()
        val settings = openFromDashboard("settings", SettingsActivity::class.java)
        val general = settings.supportFragmentManager.fragments.first { it is GeneralSettingsFragment } as GeneralSettingsFragment
        general.click("key_personalized_server")
        val chosen = general.findPreference<SwitchPreference>("key_personalized_server")!!.isChecked
        // The next process builds its settings again over the same stored files.
        val restarted = StorageModule().provideAppSettings(app, Gson(), component.encryptedStoreProvider.get())
        assertEquals(chosen, restarted.isEnabled())
        assertEquals(id, restarted.getUsername())
    }
}
