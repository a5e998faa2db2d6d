/*
 * Reacts to LiveData emissions for one of three screens, chosen when the observer is built, and
 * casts each emitted value to the type that screen expects. An account details activity expects an
 * AuthState, a home fragment expects a NotificationData, and a locations fragment expects a list
 * of sections. The observer reads and writes the target's own fields, such as view models, the
 * view binding, adapters and sections, so it must only observe data whose type matches its target.
 */
package accountdetails

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.animation.ViewAnimations
import app.auth.token.AuthState
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.Section
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.accountdetails.AccountDetailsActivity
import com.gartedex.ui.auth.login.LoginViewModel
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.locations.ui.LocationsFragment
import extensions.getColorFromAttr
import app.dashboard.listeners.NotificationClickListener
import app.dashboard.listeners.ViewClickListener
import api.response.NotificationData
import views.hide
import views.show

/**
 * Observer shared by the account details, home and locations screens.
 */
class ScreenObserver private constructor(
    private val target: Any
) : Observer<Any?> {

    /**
     * The three public constructors limit the target to these screen types, which is why onChanged
     * needs no fallback branch.
     */
    constructor(activity: AccountDetailsActivity) : this(activity as Any)

    constructor(fragment: HomeFragment) : this(fragment as Any)

    constructor(fragment: LocationsFragment) : this(fragment as Any)

    /**
     * The value is cast to a non-null type chosen by the target, so a null or a value of another
     * type throws a ClassCastException or NullPointerException instead of being skipped.
     */
    override fun onChanged(t: Any?) {
        when (target) {
            is AccountDetailsActivity -> {
                with(target) {
                    // Only Subscription and GenericError do anything here; every other auth state
                    // is ignored.
                    when (t as AuthState) {
                        is AuthState.Subscription -> {
                            refreshDetails()
                            setupAddOns()
                            setLoading(false)
                            // loginViewModel and this.viewModel are separate properties of the
                            // activity. The first starts the speed-test experiment registration,
                            // and the second registers the Firestore listener.
                            val viewModel: LoginViewModel = loginViewModel
                            viewModel.userExperiments.getUserGroupForSpeedTestAndRegister()
                            this.viewModel.registerFireStoreListener({}, this)

                            // The path-update broadcast is sent only after the listener is
                            // registered. LocalBroadcastManager delivers it only to receivers
                            // inside this app.
                            val intent = Intent().apply {
                                action = "action_update_firestore_path"
                            }
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        }

                        is AuthState.Failure.GenericError -> {
                            setLoading(false)
                            showSwitchError(null)
                        }
                        else -> {}
                    }
                }
            }
            is HomeFragment -> {
                with (target) {
                    // The notification is stored in pendingEvents before the bottom sheet is
                    // shown.
                    viewModel.pendingEvents.value = t as NotificationData
                    with(t) {
                        binding?.bottomSheet?.containerLayout?.let { ViewAnimations.scaleIn(it, false, 0, null, 7) }
                        // For example, a body of "Get 50% off" and a title of "Upgrade" give "Get
                        // 50% off Upgrade".
                        val completeMsg = body + " " + ctaPrimaryTitle
                        binding?.bottomSheet?.dynamicDescriptionText?.apply {
                            val sb = SpannableString(SpannedString.valueOf(completeMsg))
                            ctaPrimaryTitle?.let {
                                // indexOf returns the first match, so the span lands on any
                                // earlier copy of the title inside the body. In the example,
                                // firstIndex is 12 and linkEndIndex is 19.
                                val firstIndex: Int = sb.indexOf(it)
                                if (firstIndex > -1) {
                                    val linkEndIndex = firstIndex + it.length
                                    val color = context.getColorFromAttr(
                                        R.attr.colorLink
                                    )
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                                    // of the range from taking the link color.
                                    sb.setSpan(
                                        ForegroundColorSpan(color),
                                        firstIndex,
                                        linkEndIndex,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // The link movement method and highlight color are set only
                                    // when the title was found in the text.
                                    movementMethod = LinkMovementMethod.getInstance()
                                    setHighlightColor(Color.GRAY)
                                }
                            }
                            text = sb
                        }
                        // The click listener covers the whole description view, not just the
                        // colored span.
                        binding?.bottomSheet?.dynamicDescriptionText?.setOnClickListener(
                            NotificationClickListener(
                                target,
                                t
                            )
                        )
                    }
                }
            }
            is LocationsFragment -> {
                // There must be at least three sections, in the order recents, favorites,
                // locations. Fewer than three throws IndexOutOfBoundsException.
                @Suppress("UNCHECKED_CAST") val sections = t as ArrayList<Section<AtomBPC.Location>>
                with(target as LocationsFragment) {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    binding?.sectionedRecyclerView?.show()
                    this.sections = sections
                    val recentsList = sections[0].items
                    val favoritesList = sections[1].items
                    val locationsList = sections[2].items

                    // An empty main locations list shows the retry state even when recents or
                    // favorites have items.
                    if (locationsList.isEmpty()) {
                        binding?.loadingError?.show()
                        binding?.btnRetry?.show()
                        binding?.sectionedRecyclerView?.hide()
                        binding?.btnRetry?.setOnClickListener(ViewClickListener(target))
                    } else {
                        binding?.loadingError?.hide()
                        binding?.btnRetry?.hide()
                        binding?.sectionedRecyclerView?.show()
                        // Each section's list is cleared and refilled in place, so the adapter
                        // keeps referring to the same list objects.
                        recentsSection.locations.clear()
                        recentsSection.locations.addAll(recentsList)
                        favoriteSection.locations.clear()
                        favoriteSection.locations.addAll(favoritesList)
                        locationSection.locations.clear()
                        locationSection.locations.addAll(locationsList)
                        sectionedAdapter.notifyDataSetChanged()
                        sectionedAdapter.notifierFor(recentsSection).refresh()
                        sectionedAdapter.notifierFor(favoriteSection).refresh()
                        sectionedAdapter.notifierFor(locationSection).refresh()
                        // Only the recents and favorites sections are hidden when empty; the main
                        // locations section stays visible whenever this branch runs.
                        if (sections[0].items.isEmpty()) {
                            sectionedAdapter.hide(recentsSection)
                        } else {
                            sectionedAdapter.show(recentsSection)
                        }

                        if (sections[1].items.isEmpty()) {
                            sectionedAdapter.hide(favoriteSection)
                        } else {
                            sectionedAdapter.show(favoriteSection)
                        }

                    }
                    // The progress bar is hidden in both the empty and the filled case.
                    binding?.progressBar?.hide()
                    // The cast throws if the fragment is detached or hosted by a different
                    // activity.
                    updateSelectionCount(activity as LocationsActivity)
                }
            }
        }
    }
}
