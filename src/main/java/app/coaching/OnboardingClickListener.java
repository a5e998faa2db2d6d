/*
 * One click handler shared by two screens, chosen by the kind each constructor sets. Kind 0
 * advances the onboarding activity's pager. Kind 1 has the VPN permission activity's view model
 * request VPN permission. target holds the activity that matches the kind, and onClick casts it
 * back.
 */
package app.coaching;

import android.view.View;

import app.databinding.ActivityUpdateOnBoardingBinding;

import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingClickListener implements View.OnClickListener {
    /**
     * The UpdateOnBoardingActivity constructor sets 0 and the VpnPermissionActivity constructor
     * sets 1; onClick handles any value other than 0 as the VPN case.
     */
    public final int kind;
    /**
     * Typed as Object so one field serves both constructors; the matching cast in onClick relies
     * on kind having been set alongside it.
     */
    public final Object target;

    // kind 0 handles the onboarding activity, any other kind the VPN permission activity.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UpdateOnBoardingActivity updateOnBoardingActivity = (UpdateOnBoardingActivity) this.target;
                int page = UpdateOnBoardingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(updateOnBoardingActivity, "this$0");
                ActivityUpdateOnBoardingBinding binding = updateOnBoardingActivity.binding;
                // A null binding throws UninitializedPropertyAccessException naming "binding"; the
                // following throw null is never reached, because that call always throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Smooth-scrolls the pager to the page returned by adjacentPageIndex(true).
                binding.onBoardViewPager.setCurrentItem(updateOnBoardingActivity.adjacentPageIndex(true), true);
                return;
            default:
                VpnPermissionActivity vpnPermissionActivity = (VpnPermissionActivity) this.target;
                int i = VpnPermissionActivity.requestCode;
                Intrinsics.checkNotNullParameter(vpnPermissionActivity, "this$0");
                VpnPermissionViewModel viewModel = vpnPermissionActivity.getViewModel();
                // requireNonNull throws NullPointerException before any permission request if the
                // activity returns no view model.
                Objects.requireNonNull(viewModel);
                // The activity itself is passed on to the permission manager's
                // requestVpnPermission.
                viewModel.getPermissionManager().requestVpnPermission(vpnPermissionActivity);
                return;
        }
    }

    public OnboardingClickListener(UpdateOnBoardingActivity updateOnBoardingActivity) {
        this.kind = 0;
        this.target = updateOnBoardingActivity;
    }

    public OnboardingClickListener(VpnPermissionActivity vpnPermissionActivity) {
        this.kind = 1;
        this.target = vpnPermissionActivity;
    }
}
