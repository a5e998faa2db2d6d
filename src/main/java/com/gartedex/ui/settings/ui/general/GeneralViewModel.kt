package com.gartedex.ui.settings.ui.general

import analytics.AnalyticsReporter
import android.content.Context
import app.callbacks2.FirestoreManager
import app.locale.LanguageManager
import app.notification3.NotificationPoster
import app.prefs.AppSettings
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.alretia.AlreTiaRepository
import com.gartedex.core.data.inventory.LocationRepository
import ui.base.BaseViewModel
import user.UserSessionManager

/**
 * The General settings tab: theme, language, speed test, personalised server and clearing the
 * saved locations and split-tunnel choices.
 */
class GeneralViewModel(
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    override val firestoreManager: FirestoreManager?,
    val context: Context,
    val persistenceStorage: AppSettings,
    val localeManager: LanguageManager,
    @JvmField val locationRepository: LocationRepository,
    @JvmField val alreTiaRepository: AlreTiaRepository
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    /**
     * Stores an AppCompatDelegate night mode under "key_theme", which the settings screen and the
     * app's start read back.
     */
    fun setThemeMode(mode: Int) {
        localeManager.preferences.prefs.edit().putInt("key_theme", mode).apply()
    }
}
