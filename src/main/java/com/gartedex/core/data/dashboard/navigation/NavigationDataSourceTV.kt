package com.gartedex.core.data.dashboard.navigation

import android.content.Context

class NavigationDataSourceTV(
    private val context: Context
)
