/*
 * Holds the onboarding screen's dependencies, passing the shared ones up to BaseViewModel, and
 * exposes StatusMessage events for the page.
 */
package com.gartedex.ui.auth.useronboarding

import android.content.Context
import androidx.lifecycle.LiveData
import com.gartedex.core.atom.Atom
import analytics.AnalyticsReporter
import ui.base.BaseViewModel
import app.deeplink.DeeplinkManager
import app.callbacks2.FirestoreManager
import livedata.MutableLiveEvent
import app.notification3.NotificationPoster
import app.locale.LanguageManager
import user.UserSessionManager

class UserOnBoardingViewModel(
    val context: Context,
    val settingsRepository: LanguageManager,
    override val userManager: UserSessionManager,
    override val atom: Atom,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    val deeplinkManager: DeeplinkManager,
    override val firestoreManager: FirestoreManager
):BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager){

    /**
     * title defaults to empty and visible defaults to true, so a message can be made from its code
     * alone.
     */
    class StatusMessage(val code:Int,val title:String="",val visible:Boolean=true)
    val pageState= MutableLiveEvent<StatusMessage>()
    /**
     * A read-only LiveData view of pageState, so observers cannot post.
     */
    val pageStateLiveData: LiveData<StatusMessage> =pageState

}
