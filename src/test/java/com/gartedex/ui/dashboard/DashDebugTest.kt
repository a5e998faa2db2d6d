package com.gartedex.ui.dashboard

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.response.UserResponse
import app.di2.AppComponent
import backend.AuthRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.FilterLocation
import com.lorrovia.core.models.Location
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.data.callbacks.Callback
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration
import app.config3.KeyDecryptor
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class DashDebugTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            ServerSocket(0).use { System.setProperty(LocalBackend.PORT_PROPERTY, it.localPort.toString()) }
            LocalBackend.start()
        }
    }
    private val app: App get() = ApplicationProvider.getApplicationContext()
    private fun pump(ms: Long) { val end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) } }
    private fun dump(o: Any?, vararg names: String) {
        if (o == null) { println("DBG null"); return }
        for (n in names) {
            var c: Class<*>? = o.javaClass
            var v: Any? = "<nofield>"
            while (c != null) { try { val f = c.getDeclaredField(n); f.isAccessible = true; v = f.get(o); break } catch (e: NoSuchFieldException) { c = c.superclass } }
            println("DBG ${o.javaClass.simpleName}.$n = ${v.toString().take(300)}")
        }
    }

    @Test
    fun debug() {
        host.Device.prepare(app)
        val component = app.generatedComponent() as AppComponent
        val account = AuthRoutes.createAccount("dbg-${System.nanoTime()}@mail.example", "pass-1")
        account.vpnUsername = "vpn-${account.uuid.take(8)}"; account.vpnPassword = "vpn-pass"
        val user = LoggedInUser(true, "email", account.uuid, UserResponse.LoginCredentials(account.vpnUsername, account.vpnPassword),
            "active", "", "monthly", "huawei", null, false, account.email, ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, account.email, user)
        pump(5000)
        val m = AtomManager.getInstance()
        println("DBG instance $m protocol=${component.appSettingsProvider.get().protocol}")
        dump(m, "atomRepository", "mCountryList", "mProtocolList", "mCityList", "resellerId", "activeUrl", "mApiUrls", "atomConfig", "sourceCountry")
        m.getRecommendedLocation(FilterLocation(), object : Callback<Location> {
            override fun onSuccess(data: Location?) { println("DBG rec ok $data country=${data?.country?.country} city=${data?.city}") }
            override fun onError(e: AtomException?) { println("DBG rec err ${e?.code} ${e?.message}") }
            override fun onNetworkError(e: AtomException?) { println("DBG rec neterr ${e?.code} ${e?.message}") }
        })
        pump(3000)
        println("DBG secret=${KeyDecryptor.atomSecret.value} gw=${KeyDecryptor.gatewayBaseUrl.value}")
        dump(m.atomConfig, "baseUrl", "secretKey"); dump(m.apiUrlModel, "baseUrl", "authAccessToken")
        val bpc = component.atomBpcProvider.get()
        var locs: Any? = null
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { locs = try { bpc.getLocations().size } catch (e: Throwable) { e } }
        pump(8000)
        println("DBG bpc locations $locs")
        m.getRecommendedLocation(FilterLocation(), object : Callback<Location> {
            override fun onSuccess(data: Location?) { println("DBG rec2 ok country=${data?.country?.country} city=${data?.city?.name}") }
            override fun onError(e: AtomException?) { println("DBG rec2 err ${e?.code} ${e?.message}") }
            override fun onNetworkError(e: AtomException?) { println("DBG rec2 neterr ${e?.code} ${e?.message}") }
        })
        pump(5000)
        dump(m, "mCountryList", "resellerId", "activeUrl")
    }
}
