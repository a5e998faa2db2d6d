/*
 * Serves two click targets through one listener whose kind is fixed by the constructor used. Kind
 * 0 moves the onboarding pager to an adjacent page. Any other kind tracks a location request from
 * search, then opens a dialog where Skip goes to a no-op listener and Submit goes to
 * DialogButtonListener with the search fragment.
 */
package app.onboarding

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsEvent
import app.auth.token.NoOpDialogListener
import app.dashboard.callbacks.DialogButtonListener
import app.databinding.FragmentUserOnboardingBinding
import app.dialogs.SearchDialogShowListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment
import com.gartedex.ui.locations.ui.search.SearchFragment

class NavigationClickListener private constructor(val kind: Int, val fragment: Any) : View.OnClickListener {

    constructor(fragment: UserOnBoardingFragment) : this(0, fragment)
    constructor(fragment: SearchFragment) : this(1, fragment)

    override fun onClick(view: View) {
        when (kind) {
            // A null index means no move; otherwise the pager scrolls to it with animation. A null
            // binding also skips the move.
            0 -> (fragment as UserOnBoardingFragment).getAdjacentPageIndex(true)?.let {
                val pager = (fragment.binding as FragmentUserOnboardingBinding?)?.onBoardViewPager
                pager?.setCurrentItem(it.toInt(), true)
            }
            else -> {
                val model = (fragment as SearchFragment).viewModel
                val reason = fragment.args.via
                val trackEntity = model.analytics
                val searchQuery = model.currentSearchParam()
                val filter = model.getSelectedFilters()
                // The event carries the current query, the via argument and the selected filters,
                // and is tracked before the activity check, so it is recorded even when no dialog
                // can be shown.
                trackEntity.sink.track(AnalyticsEvent.RequestLocation(searchQuery, reason, filter))
                if (fragment.activity != null) {
                    // Not cancelable, so the dialog closes only through Skip or Submit.
                    val alertDialog = MaterialAlertDialogBuilder(fragment.activity as FragmentActivity).setTitle(fragment.getString(R.string.title_request_location)).setView(R.layout.comment_edit_text).setCancelable(false).setNegativeButton(fragment.getString(R.string.skip), NoOpDialogListener.SEARCH)
                            .setPositiveButton(fragment.getString(R.string.submit), DialogButtonListener(fragment)).create()
                    // Attached before show(), so the listener runs for this display and gets both
                    // the dialog and the fragment.
                    alertDialog.setOnShowListener(SearchDialogShowListener(alertDialog, fragment))
                    alertDialog.show()
                }
            }
        }
    }
}
