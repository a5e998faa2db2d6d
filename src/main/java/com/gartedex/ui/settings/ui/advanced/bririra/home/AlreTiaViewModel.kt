/*
 * Backs a screen that lists installed apps for per-app tunnelling, keeps a tunnel-mode string and
 * tracks whether the VPN is connected. fetchApps collects the repository's inventory flow and
 * publishes it through apps as SectionsState values. The tunnel mode lives in memory and falls
 * back to stored settings while it is still empty. setAppSplitTunnelled edits the repository's
 * sections and then routes a DoneState through onEvent, which refreshes vpnConnected.
 */
package com.gartedex.ui.settings.ui.advanced.bririra.home

import analytics.AnalyticsReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.response.AppInfo
import com.gartedex.core.api.Result
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.alretia.AlreTiaRepository
import app.callbacks2.FirestoreManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import livedata.MutableLiveEvent
import app.notification3.NotificationPoster
import app.prefs.AppSettings
import app.settings.SectionsState
import app.settings.SimpleState
import user.UserSessionManager
import ui.base.BaseViewModel

class AlreTiaViewModel(
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    private val repository: AlreTiaRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val persistenceStorage: AppSettings,
    override val firestoreManager: FirestoreManager?
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    val tunnelModeLiveData: MutableLiveData<String> = MutableLiveEvent()

    private val appsLiveData = MutableLiveEvent<SectionsState>()

    private var tunnelMode: String = ""
    /**
     * This relies on tunnelMode being declared above. Otherwise getTunnelMode would read an
     * uninitialised field during construction.
     */
    private val initialTunnelMode: String = getTunnelMode()

    val apps: LiveData<SectionsState> get() = appsLiveData

    /**
     * Success posts the data and Loading posts EMPTY, while any other result is dropped. launchIn
     * runs the collector in viewModelScope rather than on the IO dispatcher, so every call adds
     * another live collector.
     */
    fun fetchApps(protocolSelected: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            repository.getInventory(protocolSelected).onEach {
                when (it) {
                    is Result.Success -> appsLiveData.postValue(
                        SectionsState.SuccessState(
                            it.data
                        )
                    )

                    is Result.Loading -> appsLiveData.postValue(SectionsState.EmptyState.EMPTY)
                    else -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * An empty string means no mode has been set in memory yet.
     */
    fun getTunnelMode(): String {
        if (tunnelMode.isNotEmpty()) {
            return tunnelMode
        }
        return persistenceStorage.getServerName()
    }

    fun setTunnelMode(tunnelMode: String) {
        this.tunnelMode = tunnelMode
        persistenceStorage.setAlreTiaStatus(tunnelMode)
    }

    var vpnConnected: Boolean = false

    fun onEvent(state: SimpleState) {
        if (state is SimpleState.IdleState) {
            tunnelModeLiveData.value = getTunnelMode()
        } else if (state is SimpleState.DoneState) {
            // Any status other than exactly "DISCONNECTED" counts as connected.
            vpnConnected = atom.getCurrentVpnStatus() != "DISCONNECTED"
        }
    }


    /**
     * Sorts the caller's list in place, then finds the item by equality and returns -1 if it is
     * absent. Lists of zero or one element are left unsorted.
     */
    fun indexOfSortedApp(item: AppInfo, list: ArrayList<AppInfo>): Int {
        if (list.size > 1) {
            list.sortWith(AppInfoComparator()) // Sort the list by label
        }
        return list.indexOf(item) // Find and return the index of the specified item in the sorted list
    }

    class AppInfoComparator : Comparator<AppInfo> {
        override fun compare(obj1: AppInfo, obj2: AppInfo): Int {
            return compareValues(obj1.label, obj2.label)
        }
    }

    /**
     * The app's current isSelected chooses between remove and add, and selected chooses the
     * section. For example, isSelected true with selected false calls removeSelected on
     * primarySections.
     */
    fun setAppSplitTunnelled(appInfo: AppInfo, selected: Boolean) {
        val app = AppInfo(appInfo.label, appInfo.packageName, appInfo.isSelected)
        if (app.isSelected) {
            if (selected)
            repository.removeSelected(app, repository.secondarySections, selected)
            else
                repository.removeSelected(app, repository.primarySections, selected)
        } else{
            if (selected)
            repository.addSelected(app, repository.secondarySections, selected)
            else
                repository.addSelected(app, repository.primarySections, selected)
        }
        onEvent(SimpleState.DoneState.INSTANCE)
    }
}
