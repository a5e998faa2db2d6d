/*
 * Runs a paged onboarding walkthrough in a ViewPager2 and then hands off to the dashboard.
 * onCreate binds the views by hand, installs an adapter that builds one CoachingFragment per page,
 * and picks a page indicator: a hand-built row of dots on API 22 and below or on TV, and a
 * TabLayout linked to the pager elsewhere. The page-change callback rebuilds those dots, enables
 * or disables the previous button, and swaps next for done on the final page. isLastPage is saved
 * and restored across recreation.
 */
package com.gartedex.ui.auth.useronboarding.update

import android.content.res.Configuration
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.app.UiModeManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.coaching.BaseOnboardingActivity
import app.coaching.ClickHandler
import app.coaching.CoachingFragment
import app.coaching.OnboardingClickListener
import app.databinding.ActivityUpdateOnBoardingBinding as ActivityUpdateOnboardingBinding
import accountdetails.ButtonClickListener
import app.ui.callbacks.PolicyClickListener

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel
import com.gartedex.ui.dashboard.DashboardActivity

import views.hide as gone
import views.setVisible

class UpdateOnBoardingActivity : BaseOnboardingActivity() {

    /**
     * Built in onCreate, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUpdateOnboardingBinding
    /**
     * True only while the final page is selected; it is written to the saved state under the key
     * "is screen recreated".
     */
    private var isLastPage = false
    val viewModel by viewModels<UserOnBoardingViewModel>()
    /**
     * Below API 24 there are 6 pages and from API 24 on there are 8. This one value sizes the
     * adapter, the dot row and the last-page test.
     */
    private val pageCount = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) 6 else 8
    companion object {
        /**
         * Used by updateDots as the zero-size case, in which no dot is highlighted.
         */
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_update_onboarding, null, false)
        // Every view except layoutDots is required in the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val btnClose = ViewBindings.findChildViewById<View>(root, R.id.btn_close) ?: missingView(R.id.btn_close)
        val done = ViewBindings.findChildViewById<View>(root, R.id.done) ?: missingView(R.id.done)
        val layoutDots = ViewBindings.findChildViewById<TabLayout>(root, R.id.layoutDots)
        val layoutDotsV22 = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layoutDotsV22)
            ?: missingView(R.id.layoutDotsV22)
        val next = ViewBindings.findChildViewById<View>(root, R.id.next) ?: missingView(R.id.next)
        val onBoardViewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.on_board_viewPager)
            ?: missingView(R.id.on_board_viewPager)
        val previous = ViewBindings.findChildViewById<View>(root, R.id.previous) ?: missingView(R.id.previous)
        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val rootLayout = root as ConstraintLayout
        binding = ActivityUpdateOnboardingBinding(
            rootLayout, btnClose, done, layoutDots, layoutDotsV22, next, onBoardViewPager, previous
        )
        setContentView(rootLayout)

        // The adapter must be set before TabLayoutMediator.attach below, which throws if the pager
        // has no adapter.
        binding.onBoardViewPager.adapter = OnBoardingPagerAdapter(this)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // layoutDotsV22 holds a series of dot images used as indicators.
            binding.layoutDotsV22.setVisible(true)
            updateDots(binding.layoutDotsV22, pageCount, 0)
        } else {
            //attach layoutDots and ViewPager to create a dot indicator
            val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            // A TV also gets the image dots instead of the TabLayout.
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                binding.layoutDotsV22.setVisible(true)
                updateDots(binding.layoutDotsV22, pageCount, 0)
            } else {
                val dots = binding.layoutDots
                // layoutDots is the only view the layout may leave out, so without it no indicator
                // is shown at all.
                if (dots != null) {
                    dots.setVisible(true)
                    // The empty tab callback leaves each tab blank, so the tabs act only as page
                    // dots.
                    TabLayoutMediator(dots, binding.onBoardViewPager) { _, _ -> }.attach()
                }
            }
        }
        // This is unregistered in onDestroy, so the callback does not outlive the activity.
        binding.onBoardViewPager
            .registerOnPageChangeCallback(pageChangeCallback)

        binding.next.setOnClickListener(OnboardingClickListener(this))
        binding.previous.setOnClickListener(ButtonClickListener(this))
        binding.done.setOnClickListener(ClickHandler(this))
        // Restores the last-page flag after recreation and defaults to false on a first launch.
        isLastPage = savedInstanceState?.getBoolean("is screen recreated", false) ?: false
        // Every creation of this screen marks the coach marks as viewed; apply() writes the change
        // asynchronously.
        val editor = viewModel.settingsRepository.preferences.prefs.edit()
        editor.putBoolean("key_coach_marks_viewed", true)
        editor.apply()
        binding.btnClose.setOnClickListener(
            PolicyClickListener(
                this
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.onBoardViewPager
            .unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        // Set before super so sessionManager already holds this screen's view model when the base
        // onResume runs.
        sessionManager = viewModel
        super.onResume()
    }

    /**
     * This overload runs only for activities that persist across reboots, so the key is written in
     * both overloads.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("is screen recreated", isLastPage)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is screen recreated", isLastPage)
    }

    /**
     * Clears the row and adds size dots of 15×15 pixels with 10-pixel side margins, all tinted
     * purple_400, and then tints dot current with white_50. For example, size 8 and current 2 give
     * eight dots with the third one highlighted. The current index must lie in 0 until size, or
     * the lookup below throws.
     */
    fun updateDots(layout: LinearLayout, size: Int, current: Int) {
        var dots: Array<ImageView?>?
        layout.removeAllViews()
        dots = arrayOfNulls(size)

        for (i in 0..size - 1) {
            dots[i] = ImageView(this)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams(15, 15)
            )
            params.setMargins(10, 0, 10, 0)
            dots[i]!!.layoutParams = params
            dots[i]!!.setImageResource(R.drawable.shape_circle)
            dots[i]!!.setColorFilter(ContextCompat.getColor(this, R.color.purple_400), PorterDuff.Mode.SRC_ATOP)
            binding.layoutDotsV22.addView(dots[i])
        }
        // When size is 0 the loop adds nothing and the array is empty, so this check skips the
        // highlight.
        if(size!=DEFAULT_FLAG) {
            dots[current]!!.setImageResource(R.drawable.shape_circle)
            dots[current]!!.setColorFilter(ContextCompat.getColor(this, R.color.white_50), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateDots(
                    binding.layoutDotsV22,
                    pageCount,
                    position
                )

                // The previous button is disabled only on page 0.
                binding.previous.isEnabled = position != 0
                // With 8 pages, only position 7 counts as the last page.
                isLastPage = position == pageCount - 1

                binding.next.setVisible(!isLastPage)
                binding.done.setVisible(isLastPage)
                if (isLastPage) {
                    val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    // On a TV, focus moves to done so the D-pad can reach it straight away.
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) binding.done.requestFocus()
                }
            }
        }

    inner class OnBoardingPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount() = pageCount

        /**
         * Each page is a new CoachingFragment whose only argument is its position.
         * FragmentStateAdapter calls this again whenever it has to rebuild a page.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: CoachingFragment = CoachingFragment()
            val args = Bundle()
            args.putInt("ARG_SLIDER_POSITION", position)
            fragment.arguments = args;
            return fragment
        }
    }

    /**
     * Has no bounds check: on page 0 going backward this returns -1, and on page 7 of 8 going
     * forward it returns 8.
     */
    fun adjacentPageIndex(forward: Boolean): Int =
        if (forward) binding.onBoardViewPager.currentItem + 1 else binding.onBoardViewPager.currentItem - 1

    fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes the dashboard the only activity in a new task,
        // so back does not return to onboarding.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Passes the launching intent's isComingFromVpnPermission flag on to the dashboard, with
        // false when it is absent.
        val bundle = bundleOf("isComingFromVpnPermission" to this.intent.getBooleanExtra("isComingFromVpnPermission", false))
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }
}
