package com.gartedex.ui.referafriend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.referral.UiState
import livedata.MutableLiveEvent
import user.UserSessionManager

/**
 * Refer a friend: asked for the link (state Loading), it hands the user's referral link to
 * [referralLink] once, then goes back to Idle.
 */
class ReferAFriendViewModel(
    @JvmField val userManager: UserSessionManager
) : ViewModel() {

    val state = MutableLiveData<UiState>(UiState.Idle.INSTANCE)

    /** The link to share, from the user's profile. */
    val referralLink = MutableLiveEvent<String>()

    fun setState(newState: UiState) {
        state.value = newState
        if (newState is UiState.Loading) {
            userManager.loggedInUser?.profileData?.referralLink?.takeIf { it.isNotEmpty() }?.let { referralLink.value = it }
            state.value = UiState.Idle.INSTANCE
        }
    }
}
