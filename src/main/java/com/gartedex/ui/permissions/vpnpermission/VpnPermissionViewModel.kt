package com.gartedex.ui.permissions.vpnpermission

import analytics.AnalyticsReporter
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import com.gartedex.core.atom.Atom
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.base.BaseViewModel
import user.UserSessionManager

/**
 * View model of the VPN permission screen: permissionManager asks the system for the VPN
 * permission.
 */
@HiltViewModel
class VpnPermissionViewModel @Inject constructor(
    override val userManager: UserSessionManager,
    val permissionManager: Atom,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    override val firestoreManager: FirestoreManager?
) : BaseViewModel(permissionManager, userManager, notificationHelper, analytics, firestoreManager)
