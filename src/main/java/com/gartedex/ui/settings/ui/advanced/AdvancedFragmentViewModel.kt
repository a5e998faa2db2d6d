package com.gartedex.ui.settings.ui.advanced

import androidx.lifecycle.ViewModel
import app.prefs.AppSettings

/**
 * The Advanced settings tab reads the chosen protocol and split-tunnel mode from the stored
 * settings.
 */
class AdvancedFragmentViewModel(val enteredParams: AppSettings) : ViewModel()
