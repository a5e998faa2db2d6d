/*
 * Shows one onboarding slide. The fragment inflates its layout only when arguments are present,
 * then reads the slide position from them and writes an image and optional description into its
 * own view model's pageState, picking TV artwork when the device is in television mode. An
 * OnboardingStateObserver bound to the view then renders whatever pageState emits, so the write in
 * onViewCreated is what fills the slide.
 */
package app.onboarding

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

class UserOnBoardingSliderFragment : HiltFragmentBase(R.layout.fragment_user_onboarding_slider_main) {
    var imageView: ImageView? = null
    var titleView: TextView? = null
    /**
     * The owner lambda returns this fragment, so each slide page gets its own view model instance
     * instead of sharing one.
     */
    val viewModelProvider: Lazy<UserOnBoardingViewModel> = viewModels({ this })

    val viewModel: UserOnBoardingViewModel
        get() = viewModelProvider.value

    /**
     * Without arguments this returns null, so no view is created and onViewCreated is not called.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        var inflatedView: View? = null
        if (getArguments() != null) {
            val view = layoutInflater.inflate(R.layout.fragment_user_onboarding_slider_main, viewGroup, false)
            // Both ids come from the com.lorrovia.bpc R class, not from the app's own R.
            imageView = if (view != null) view.findViewById<ImageView>(com.lorrovia.bpc.R.id.image) else null
            titleView = if (view != null) view.findViewById<TextView>(com.lorrovia.bpc.R.id.title) else null
            inflatedView = view
        }
        return inflatedView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val arguments = getArguments()
        val context = getContext()
        // If arguments or context is missing, pageState is left unset, but the observer below is
        // still attached.
        if (arguments != null && context != null) {
            val modeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // TV devices use their own slide images
            if (modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                val model = viewModel
                // getInt returns 0 when the key is absent, which selects the first slide; 3 and
                // above, and any negative value, fall to the fourth slide.
                when (arguments.getInt("ARG_SLIDER_POSITION")) {
                    // The first slide passes visible = false and no description; positions 1, 2
                    // and 3 pass description strings 1, 2 and 3.
                    0 -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.androidtv_img_onboarding_1, visible = false)
                    1 -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.androidtv_img_onboarding_2, model.context.getString(R.string.on_boarding_des_1))
                    2 -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.androidtv_img_onboarding_3, model.context.getString(R.string.on_boarding_des_2))
                    else -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.androidtv_img_onboarding_4, model.context.getString(R.string.on_boarding_des_3))
                }
            } else {
                val model = viewModel
                when (arguments.getInt("ARG_SLIDER_POSITION")) {
                    0 -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.img_onboarding_1, visible = false)
                    1 -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.img_onboarding_2, model.context.getString(R.string.on_boarding_des_1))
                    2 -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.img_onboarding_3, model.context.getString(R.string.on_boarding_des_2))
                    else -> model.pageState.value = UserOnBoardingViewModel.StatusMessage(R.drawable.img_onboarding_4, model.context.getString(R.string.on_boarding_des_3))
                }
            }
        }
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so a
        // recreated view does not get a stale observer.
        viewModel.pageStateLiveData.observe(this.getViewLifecycleOwner(), OnboardingStateObserver(this, view))
    }
}
