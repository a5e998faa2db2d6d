/*
 * Lets Hilt build the consent screen's view model. The injected session manager, atom,
 * notification poster, analytics reporter and nullable Firestore manager go straight to
 * BaseViewModel and override its matching properties.
 */
package com.gartedex.ui.permissions.userconsent

import analytics.AnalyticsReporter
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import com.gartedex.core.atom.Atom
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.base.BaseViewModel
import user.UserSessionManager

@HiltViewModel
class UserConsentViewModel @Inject constructor(
    override val userManager: UserSessionManager,
    override val atom: Atom,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    override val firestoreManager: FirestoreManager?
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager)
