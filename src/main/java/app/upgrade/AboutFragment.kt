package app.upgrade

import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.BaseFragment

/**
 * The about screen, whose terms link DispatchingClickListener and SettingsClickListener open. It
 * binds no view of its own.
 */
class AboutFragment : BaseFragment<ViewBinding>({ inflater, _, _ -> ViewBinding { View(inflater.context) } })
