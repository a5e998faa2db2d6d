/*
 * The TV counterpart, which holds only an Android Context and declares no other members.
 */
package com.gartedex.core.data.dashboard.navigation

import android.content.Context

class NavigationDataSourceTV(
    val context: Context
)
