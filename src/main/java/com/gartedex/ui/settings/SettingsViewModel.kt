/*
 * Holds the settings screen's navigation event and, on creation, starts background loading of the
 * installed apps list and then the protocols on the IO dispatcher, ignoring both results. The
 * remaining dependencies are handed to BaseViewModel.
 */
package com.gartedex.ui.settings

import androidx.lifecycle.viewModelScope
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.alretia.AlreTiaRepository
import analytics.AnalyticsReporter
import app.callbacks2.FirestoreManager
import app.notification3.NotificationPoster
import kotlinx.coroutines.launch
import livedata.MutableLiveEvent
import ui.base.BaseViewModel
import user.UserSessionManager

class SettingsViewModel constructor(
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    private val alreTiaRepository: AlreTiaRepository,
    dispatcherProvider: CoroutinesDispatcherProvider,
    override val analytics: AnalyticsReporter,
    private val atomBPC: AtomBPC,
    override val firestoreManager: FirestoreManager?
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {
    /**
     * Observed by SettingsActivity through ScreenObserver, and each posted Screen2 value is
     * delivered as an event.
     */
    var screenState = MutableLiveEvent<Screen2>()

    /**
     * GENERAL and ADVANCED match pager positions 0 and 1, and SUPPORT carries index 2.
     */
    enum class Screen2(val screenIndex: Int) {
        GENERAL(0), ADVANCED(1), SUPPORT(2)
    }

    init {
        // The calls run one after the other, and viewModelScope cancels them if the view model is
        // cleared first.
        viewModelScope.launch(dispatcherProvider.io) {
            alreTiaRepository.getInstalledAppsList()
            atomBPC.getProtocols()
        }
    }
}
