/*
 * Starts the app process: it sets the locale, initializes Firebase, the VPN SDK through
 * AtomManager, billing, Intercom, the injected Tracker and the InsiderHelper instance, and then
 * schedules BaseUrlsWorker to run periodically. The device and OS strings built here are handed,
 * along with the Firebase installation ID task, to EventInserter. WorkManager is initialized with
 * this class's own configuration, which joins the Hilt worker factory with AppWorkerFactory.
 * Injected fields are first read after super.onCreate().
 */
package com.gartedex

import android.app.UiModeManager
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.DelegatingWorkerFactory
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.attribution.Tracker
import user.UserSessionManager
import app.di2.BaseApplication
import com.lorrovia.bpc.R
import com.lorrovia.core.exceptions.AtomValidationException
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.AtomNotification
import com.lorrovia.sdk.android.AtomManager
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.domainfronting.DomainProvider
import com.gartedex.core.worker.BaseUrlsWorker
import com.gartedex.ui.dashboard.DashboardActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import app.config3.KeyDecryptor
import app.data.EventInserter
import androidx.hilt.work.HiltWorkerFactory
import app.insider.InsiderCallbackHandler
import app.insider.InsiderHelper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.locale.LanguageManager
import app.network3.LocaleHelper
import logging.Analytics
import com.gartedex.billing.BillingClientLifecycle
import app.prefs.AppSettings
import app.tracking.AdjustLifecycleCallbacks
import vpn.AtomInitCallback
import app.worker.AppWorkerFactory

class App : BaseApplication(), Configuration.Provider {

    companion object {
        val instance: App? = null
        /**
         * Assigned first thing in onCreate; because it is lateinit, reading it before then throws.
         */
        lateinit var localeManager: LocaleHelper<SharedPreferences>

        /**
         * Runs during App's static initialization, so both native libraries load before onCreate,
         * and a missing library throws UnsatisfiedLinkError.
         */
        init {
            System.loadLibrary("StringsValues")
            System.loadLibrary("EncryptionDecryption")
        }
    }

    @Inject
    lateinit var userManager: UserSessionManager

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var domainProvider: DomainProvider

    @Inject
    lateinit var settingsRepository: LanguageManager

    @Inject
    lateinit var billingClientLifecycle: BillingClientLifecycle

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var adjust: Tracker

    override fun onCreate() {
        localeManager = LocaleHelper(this)
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // Applies the stored language code, which needs the injected settingsRepository, so it
        // must follow super.onCreate().
        localeManager.setContextLocale(this, settingsRepository.getLanguageCode())
        // An empty secret skips VPN SDK setup and only shows the toast below.
        val secretKey: String = KeyDecryptor.atomSecret.value
        // A television UI mode sets os to "android_tv"; any other mode gives "android".
        val isTv = with(getSystemService(UI_MODE_SERVICE) as UiModeManager) {
            currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
        }
        val os = if (isTv) "android_tv" else "android"
        // Uses the name of the Build.VERSION_CODES int constant that equals the running SDK level,
        // e.g. SDK_INT 33 gives "TIRAMISU". It takes the first match reflection returns, and it is
        // empty when no constant matches.
        val fieldName = Build.VERSION_CODES::class.java.fields
            .firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT }
            ?.name ?: ""
        // Joins manufacturer, model, release and codename with spaces, so the string ends in a
        // space when the codename is empty.
        val device = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE} $fieldName"
        val firebaseInstance = FirebaseInstallations.getInstance()
        val idTask = firebaseInstance.id

        // EventInserter runs when the installation ID task completes, whether it succeeds or
        // fails.
        idTask.addOnCompleteListener(
            EventInserter("$device", "$os", this)
        )
        if (!TextUtils.isEmpty(secretKey)) {
            val builder = AtomConfiguration.Builder(secretKey)
            builder.setVpnInterfaceName(getString(R.string.app_name))
            builder.persistVPNDetails(true)
            builder.setNotification(
                AtomNotification.Builder(
                    99999,
                    getString(R.string.app_name),
                    getApplicationContext().getString(com.gartedex.huawei.free.vpn.proxy.R.string.msg_you_are_secured),
                    com.gartedex.huawei.free.vpn.proxy.R.drawable.ic_notification,
                    -1
                ).build()
            )
            val atomConfiguration = builder.build()
            // Errors are only printed, so a bad configuration leaves the VPN SDK uninitialized
            // while startup continues.
            try {
                AtomManager.initialize(
                    this,
                    atomConfiguration,
                    AtomInitCallback.INSTANCE
                )
            } catch (e: AtomValidationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "Secret Key is required.", Toast.LENGTH_SHORT).show()
        }
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks(this))
        if ("huawei" == "amazon") {
            Purchases.debugLogsEnabled = true
            Purchases.configure(
                PurchasesConfiguration.Builder(
                    this,
                    "test"
                ).build()
            )
            this.billingClientLifecycle.create()
        }

        // Obtains the IAP client; BillingClientLifecycle's query and purchase methods need this
        // call to have run first.
        this.billingClientLifecycle.create()
        Intercom.initialize(this, KeyDecryptor.intercomApiKey.value, KeyDecryptor.intercomAppId.value)
        Intercom.setLogLevel(8)
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE)
        Intercom.client().setLauncherVisibility(Intercom.GONE)
        val currentVpnUsername = userManager.loggedInUser?.vpnCredentials?.username
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE)
        // Clears any earlier Intercom session before registering again, so a user change takes
        // effect on each launch; a null user or an empty VPN username takes the unidentified path.
        Intercom.client().logout()
        if (currentVpnUsername.isNullOrEmpty()) {
            Intercom.client().registerUnidentifiedUser()
        } else {
            Intercom.client()
                .registerIdentifiedUser(Registration.create().withUserId(currentVpnUsername))
        }
        // With no saved theme, the default -1 equals AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
        AppCompatDelegate.setDefaultNightMode(settingsRepository.preferences.getInt("key_theme", -1))
        adjust.create()

        //Base Urls Worker
        WorkManager.initialize(this, workManagerConfiguration)
        Analytics.log("BaseUrlsWorker", "Start scheduling!")
        // WorkManager was initialized just above with the delegating factory, so this instance
        // builds workers through it. KEEP leaves already scheduled work with this unique name
        // untouched, so relaunches do not restart the two-hour cycle; the first run waits two
        // hours and each run needs a connected network.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "BASE_URLS_WORKER_TAG",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(BaseUrlsWorker::class.java, 2L, TimeUnit.HOURS)
                .addTag("BASE_URLS_WORKER_TAG")
                .setInitialDelay(2L, TimeUnit.HOURS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        )
        Analytics.log("BaseUrlsWorker", "Registered!")

        //Insider
        val insiderPartnerName = when {
            "production" == "dev" -> "insider_partner_uat"
            "production" == "qa" -> "insider_partner_uat"
            "production" == "alpha" -> "insider_partner_uat"
            "production" == "beta" -> "insider_partner"
            "production" == "production" -> "insider_partner"
            else -> ""
        }
        // The when above compares against "production", so the partner name resolves to
        // "insider_partner"; init gets it before the splash activity and DashboardActivity
        // callback are set.
        val mInsider = InsiderHelper.insider
        mInsider.init(this, insiderPartnerName)
        mInsider.setSplashActivity(SplashActivity::class.java)
        mInsider.registerInsiderCallback(
            InsiderCallbackHandler(
                this,
                DashboardActivity::class.java
            )
        )
    }

    /**
     * Builds a new factory and configuration on every read, and reading it before the three
     * injected fields are set throws.
     */
    override val workManagerConfiguration: Configuration
        get() {
            // The injected factory is tried first, then the app's own worker factory
            val delegatingWorkerFactory = DelegatingWorkerFactory()
            delegatingWorkerFactory.addFactory(workerFactory)
            delegatingWorkerFactory.addFactory(AppWorkerFactory(authRepository, domainProvider))
            return Configuration.Builder()
                .setWorkerFactory(delegatingWorkerFactory)
                .build()
        }
}
