package com.gartedex.core.data.dashboard

import com.gartedex.core.data.dashboard.navigation.NavigationDataSource
import com.gartedex.core.data.dashboard.navigation.NavigationDataSourceTV
import user.UserSessionManager

/**
 * The user and the drawer's data sources (phone and TV).
 */
class DashboardRepository(
    val userManager: UserSessionManager,
    val navigationDataSource: NavigationDataSource,
    val navigationDataSourceTV: NavigationDataSourceTV
)
