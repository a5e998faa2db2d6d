/*
 * Holds an Android Context for navigation data and declares no other members.
 */
package com.gartedex.core.data.dashboard.navigation

import android.content.Context

class NavigationDataSource(
    val context: Context,
)
