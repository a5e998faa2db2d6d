/*
 * Stores store plans as JSON under the "_store_plans" preference key; the storePlans field starts
 * empty and setStoresPlans does not update it.
 */
package com.gartedex.core.data.inapppurchase

import android.content.Context
import app.prefs.PlainPreferenceStore
import app.store.StorePlan
import app.store.StorePlanList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StorePlanLocalDataSource(
    val context: Context,
    val storage: PlainPreferenceStore,
    val gson: Gson
) {
    var storePlans: StorePlanList = StorePlanList(ArrayList())

    fun setStoresPlans(storePlans: List<StorePlan>) {
        // The explicit type token gives Gson the generic element type, which erasure would
        // otherwise hide.
        val typeToken = object : TypeToken<ArrayList<StorePlan>>() {}.type
        storage.putString("_store_plans", gson.toJson(storePlans, typeToken))
    }
}
