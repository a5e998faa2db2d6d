package com.gartedex.ui.settings.ui.general.language

import analytics.AnalyticsReporter
import app.callbacks2.FirestoreManager
import app.locale.LanguageManager
import app.notification3.NotificationPoster
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.inventory.LocationRepository
import ui.base.BaseViewModel
import user.UserSessionManager

/**
 * The language screen: the stored language, and the location names that a new language makes
 * stale.
 */
class LanguageViewModel(
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    override val firestoreManager: FirestoreManager?,
    @JvmField val languageManager: LanguageManager,
    @JvmField val repository: LocationRepository
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager)
