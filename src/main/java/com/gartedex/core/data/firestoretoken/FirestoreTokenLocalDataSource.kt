/*
 * Saves a Firestore token and its expiry as JSON under one fixed key, which the repository later
 * reads back.
 */
package com.gartedex.core.data.firestoretoken

import app.prefs.KeyValueStore
import api.response.ExpiringData
import api.response.FirestoreToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FirestoreTokenLocalDataSource(
    val storage: KeyValueStore,
    val gson: Gson
) {

    fun setFirestoreToken(expiringData: ExpiringData<FirestoreToken>) {
        storage.putString(
            "key_firestore_token", gson.toJson(
                expiringData,
                object : TypeToken<ExpiringData<FirestoreToken>>() {}.type
            )
        )
    }

}
