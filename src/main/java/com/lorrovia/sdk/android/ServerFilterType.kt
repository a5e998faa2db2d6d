/*
 * Filter mode whose Gson value and toString() both give lowercase include or exclude, so the two
 * strings must be kept matched.
 */
package com.lorrovia.sdk.android

import com.google.gson.annotations.SerializedName

enum class ServerFilterType {
    @SerializedName("include")
    INCLUDE {
        override fun toString(): String {
            return "include"
        }
    },
    @SerializedName("exclude")
    EXCLUDE {
        override fun toString(): String {
            return "exclude"
        }
    }
}
