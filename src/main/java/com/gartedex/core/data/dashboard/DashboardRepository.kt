package com.gartedex.core.data.dashboard

import com.gartedex.core.data.dashboard.navigation.NavigationDataSource
import com.gartedex.core.data.dashboard.navigation.NavigationDataSourceTV
import user.UserSessionManager

/**
 * Only userManager and navigationDataSourceTV are exposed; navigationDataSource stays private.
 */
class DashboardRepository(
    val userManager: UserSessionManager,
    private val navigationDataSource: NavigationDataSource,
    val navigationDataSourceTV: NavigationDataSourceTV
)
