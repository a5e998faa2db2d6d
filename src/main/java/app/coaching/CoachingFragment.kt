/*
 * Shows one page of an onboarding slider, with the page number taken from the fragment's arguments
 * and the device type choosing between TV and phone artwork. onCreateView inflates the layout only
 * when arguments exist, and it keeps the image and title views in public fields. onViewCreated
 * writes a StatusMessage of a drawable and a description into the view model's pageState. At the
 * end it registers an OnboardingStateObserver on pageStateLiveData, passing it this fragment and
 * its view for the view lifecycle.
 */
package app.coaching

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel
import com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel.StatusMessage

class CoachingFragment : BaseHiltFragment(R.layout.fragment_user_cocahing) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * viewModels() scopes the view model to this fragment, so each slider page holds its own
     * instance and pageState.
     */
    val viewModel: UserOnBoardingViewModel by viewModels()

    /**
     * These are exposed as plain Java fields, and both stay null until onCreateView inflates the
     * layout with arguments set.
     */
    @JvmField var imageView: ImageView? = null
    @JvmField var titleView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no arguments nothing is inflated and null is returned, so the fragment has no view
        // and onViewCreated is never called.
        arguments?.let {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            val view = inflater.inflate(
                R.layout.fragment_user_cocahing,
                container,
                false
            )
            // These ids come from the com.lorrovia.bpc.R resource class, not the app's own R.
            imageView = view?.findViewById(com.lorrovia.bpc.R.id.image)
            titleView = view?.findViewById(com.lorrovia.bpc.R.id.title)
            return view
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page is chosen only when both the arguments and an attached context are present; the
        // observer at the end is registered either way.
        arguments?.let {
            context?.let {
                // TV devices get their own slider images and texts
                if ((it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    // getInt returns 0 when the key is missing, so a bundle without
                    // ARG_SLIDER_POSITION shows the first page. Positions 0 to 7 map to TV slides
                    // 1 to 8. Any other value matches no branch and leaves pageState as it was.
                    when (arguments?.getInt("ARG_SLIDER_POSITION")) {
                        0 -> {
                            // The description is read through the view model's context, not
                            // through this fragment's context.
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_1,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_1)
                                )
                        }

                        1 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_2,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_2)
                                )
                        }

                        2 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_3,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_3)
                                )
                        }

                        3 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_4,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_4)
                                )
                        }

                        4 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_5,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_5)
                                )
                        }

                        5 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_6,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_6)
                                )
                        }

                        6 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_7,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_7)
                                )
                        }

                        7 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.androidtv_coaching_slider_8,
                                    viewModel.context.getString(R.string.androidtv_on_boarding__update_des_8)
                                )
                        }
                    }
                } else {
                    // The phone set covers positions 0 to 6 only. Position 7 or higher sets
                    // nothing here, so pageState keeps its previous value.
                    when (arguments?.getInt("ARG_SLIDER_POSITION")) {
                        0 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_1,
                                    viewModel.context.getString(R.string.on_boarding__update_des_1)
                                )
                        }
                        1 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_2,
                                    viewModel.context.getString(R.string.on_boarding__update_des_2)
                                )
                        }
                        2 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_3,
                                    viewModel.context.getString(R.string.on_boarding__update_des_3)
                                )
                        }
                        3 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_4,
                                    viewModel.context.getString(R.string.on_boarding__update_des_4)
                                )
                        }
                        4 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_8,
                                    viewModel.context.getString(R.string.on_boarding__update_des_8)
                                )
                        }
                        5 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_6,
                                    viewModel.context.getString(R.string.on_boarding__update_des_6)
                                )
                        }
                        6 -> {
                            viewModel.pageState.value =
                                StatusMessage(
                                    R.drawable.coaching_slider_7,
                                    viewModel.context.getString(R.string.on_boarding__update_des_7)
                                )
                        }
                    }
                }
            }
        }
        // Tying the observer to viewLifecycleOwner stops it when this view is destroyed, and a
        // recreated view registers a fresh observer.
        viewModel.pageStateLiveData.observe(
            viewLifecycleOwner,
            OnboardingStateObserver(this, view)
        )
    }
}
