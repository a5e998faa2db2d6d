/*
 * Holds city and country lists, each empty unless passed in.
 */
package com.lorrovia.sdk.android

data class PolicyJsonResponse(
    val city: MutableList<City> = mutableListOf(),
    val country: MutableList<Country> = mutableListOf()
)
