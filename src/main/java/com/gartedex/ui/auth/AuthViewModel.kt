/*
 * Passes its atom, session, notification, analytics and Firestore dependencies straight to
 * BaseViewModel, and exposes userManager as session; AuthActivity installs this view model as its
 * sessionManager in onResume.
 */
package com.gartedex.ui.auth

import analytics.AnalyticsReporter
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import com.gartedex.core.atom.Atom
import ui.base.BaseViewModel
import user.UserSessionManager

class AuthViewModel(
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    override val firestoreManager: FirestoreManager,
) : BaseViewModel(atom,userManager,notificationHelper, analytics,firestoreManager) {

    val session: UserSessionManager
        get() = userManager
}
