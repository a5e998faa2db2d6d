/*
 * Stores one OAuth token, wrapped with its expiry, as Gson JSON in the encrypted store under a
 * fixed key. It reads that entry back as the current access token or as its refresh token, and it
 * also reads a token left in the plain store under MIGRATION_TOKEN_KEY. Every read catches any
 * exception and returns null.
 */
package com.gartedex.core.data.authenticate.oauth

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import api.response.AuthToken
import api.response.ExpiringData
import app.prefs.KeyValueStore
import app.prefs.PlainPreferenceStore
import javax.inject.Inject

class AccessTokenLocalDataSource @Inject constructor(
    private val storage: PlainPreferenceStore,
    private val encryptedStorage: KeyValueStore,
    private val gson: Gson,
) {

    /**
     * The only key used by the reads, the save and the removal, so one token is stored at a time.
     */
    private val ENCRYPTED_ACCESS_TOKEN_KEY = "access_token"

    fun getAccessToken(): AuthToken? {
        try {
            // The TypeToken keeps the generic ExpiringData<AuthToken> type so Gson can rebuild the
            // nested AuthToken.
            val type = object : TypeToken<ExpiringData<AuthToken>>() {}.type

            val cachedData: ExpiringData<AuthToken>? = gson.fromJson(
                encryptedStorage.getString(ENCRYPTED_ACCESS_TOKEN_KEY),
                type
            )
            // Goes through unexpiredData, while getRefreshAccessToken reads data directly, so the
            // two can differ for the same stored entry.
            return cachedData?.unexpiredData
        } catch (e: Exception) {
            // A missing key gives null from fromJson and malformed JSON lands here, so callers
            // cannot tell the two cases apart.
            return null
        }
    }

    fun getRefreshAccessToken(): String? {
        try {
            val type = object : TypeToken<ExpiringData<AuthToken>>() {}.type

            val cachedData: ExpiringData<AuthToken>? = gson.fromJson(
                encryptedStorage.getString(ENCRYPTED_ACCESS_TOKEN_KEY),
                type
            )
            // Reads data rather than unexpiredData, so the refresh token comes from the stored
            // entry without that filter.
            return cachedData?.data?.refreshToken
        } catch (e: Exception) {
            return null
        }
    }

    fun getAccessTokenForMigration(): AuthToken? {
        try {
            val type = object : TypeToken<ExpiringData<AuthToken>>() {}.type

            // Reads the plain store, not the encrypted one;
            // AccessTokenRepository.refreshAccessToken copies a hit into the encrypted key.
            val cachedData: ExpiringData<AuthToken>? = gson.fromJson(
                storage.getString(MIGRATION_TOKEN_KEY),
                type
            )

            return cachedData?.unexpiredData
        } catch (e: Exception) {
            return null
        }
    }

    /** Saves the token, or drops the stored one when given null (at logout). */
    fun setToken(accessToken: ExpiringData<AuthToken>?) {
        if (accessToken == null) encryptedStorage.remove(ENCRYPTED_ACCESS_TOKEN_KEY) else saveAccessToken(accessToken)
    }

    /**
     * Overwrites any previous entry under the key; the expiry travels inside the serialized JSON.
     */
    fun saveAccessToken(accessToken: ExpiringData<AuthToken>) {
        val type = object : TypeToken<ExpiringData<AuthToken>>() {}.type

        encryptedStorage.putString(
            ENCRYPTED_ACCESS_TOKEN_KEY,
            gson.toJson(accessToken, type)
        )
    }

}
