/*
 * Extends ConnectionViewModel by forwarding its dependencies, and adds a small search state for
 * the fragment. The adapter callback writes Idle or EmptyResult into mutableSearchResult,
 * observers read it through searchResult, and currentSearchParam reads the text back from the
 * latest value.
 */
package com.gartedex.ui.locations.ui.search

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.inventory.LocationRepository
import com.gartedex.core.data.switchserver.SwitchServerRepository
import analytics.AnalyticsReporter
import app.connect.ConnectionViewModel
import livedata.MutableLiveEvent
import app.prefs.AppSettings
import app.vpn.settings.ConnectionSettings
import app.vpn.settings.NetworkConnectivity
import user.UserSessionManager

class SearchViewModel constructor(
        override val context: Context,
        override val locationRepository: LocationRepository,
        override val switchServerRepository: SwitchServerRepository,
        override val atom: Atom,
        val userManager: UserSessionManager,
        override val analytics: AnalyticsReporter,
        override val dispatcherProvider: CoroutinesDispatcherProvider,
        val networkHandler: NetworkConnectivity,
        val recentConnection: ConnectionSettings,
        val persistenceStorage: AppSettings,
        override val gson: Gson,
        authRepository: AuthRepository
) : ConnectionViewModel(context,
        userManager,
        analytics,
         atom,
        dispatcherProvider,
        networkHandler,
        locationRepository,
        switchServerRepository,
        recentConnection,
        persistenceStorage,
        gson,
        authRepository
) {

    /**
     * Only two states exist: Idle, and EmptyResult, which holds the text that matched nothing.
     */
    sealed class SearchState {
        object Idle : SearchState()
        data class EmptyResult(val searchParam: String) : SearchState()
    }

    fun currentSearchParam(): String {
        // Returns the text only while the latest value is EmptyResult, so EmptyResult("ber") gives
        // "ber", while Idle or no value yet gives "".
        return (mutableSearchResult.value as? SearchState.EmptyResult)?.searchParam ?: ""
    }

    /**
     * Writable holder that the fragment sets from the adapter's onSearchChanged callback.
     */
    val mutableSearchResult = MutableLiveEvent<SearchState>()
    /**
     * The same object exposed as read-only LiveData, which the fragment observes.
     */
    val searchResult: LiveData<SearchState> = mutableSearchResult
}
