/*
 * Defines a closed set of screens as parcelable singleton objects, so one can be passed through a
 * Parcel and still be matched by identity.
 */
package com.gartedex.core.data.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each subclass overrides toString with its own fixed name, so printed values don't depend on
 * class naming.
 */
sealed class Screen : Parcelable {

    @Parcelize
    object Dashboard : Screen() {
        override fun toString(): String = "Dashboard"
    }

    @Parcelize
    object Location : Screen() {
        override fun toString(): String = "Location"
    }

    @Parcelize
    object Search : Screen() {
        override fun toString(): String = "Search"
    }

    @Parcelize
    object Payment : Screen() {
        override fun toString(): String = "Payment"
    }

    @Parcelize
    object Protocol : Screen() {
        override fun toString(): String = "Protocol"
    }
}
