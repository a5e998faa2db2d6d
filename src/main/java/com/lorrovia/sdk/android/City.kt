/*
 * City record; protocol and tag lists default to empty and baseSpeed to zero.
 */
package com.lorrovia.sdk.android

data class City(
    val country: String,
    val name: String,
    val protocol: List<String> = arrayListOf(),
    val tag: List<String> = arrayListOf(),
    val baseSpeed: Double = 0.0
)
