package com.gartedex.core.data.dashboard.navigation

import android.content.Context

class NavigationDataSource(
    private val context: Context,
)
