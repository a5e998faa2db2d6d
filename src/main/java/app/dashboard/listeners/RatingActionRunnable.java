/*
 * Performs the follow-up to a rating dialog as a single Runnable, with the behaviour chosen by a
 * mode field that the constructor sets. Both modes first submit the rating with the typed email to
 * the fragment's view model and hide the rating bar. One mode then branches on the dislike
 * reason's action string, sending HomeCommand objects, opening support or showing an alert. The
 * untyped argument field carries whatever object that mode needs.
 */
package app.dashboard.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.model.DislikeReason;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.util.AndroidUtils;

import app.analytics.AnalyticsEvent;
import app.databinding.EmailInputBinding;
import app.databinding.HomeBinding;
import app.databinding.ThumbsRatingBinding;
import kotlin.jvm.internal.Intrinsics;
import user.SessionRating;
import views.ViewUtils;

/**
 * Submits a session rating. Mode 0 then acts on the chosen dislike reason,
 * mode 1 opens support and dismisses the dialog.
 */
public final class RatingActionRunnable implements Runnable {
    /**
     * Either 0 or 1, fixed by whichever constructor ran; run sends every non-zero value to its
     * default branch.
     */
    public final int mode;
    public final HomeFragment fragment;
    public final SessionRating sessionRating;
    /**
     * Passed unchanged to submitRating.
     */
    public final int ratingValue;
    public final EmailInputBinding binding;
    /**
     * Holds a DislikeReason when mode is 0 and a DialogInterface when mode is 1. run casts the
     * field according to mode, so the constructors must keep this pairing.
     */
    public final Object argument;

    /**
     * The overload is chosen by the static type of the last argument, so a bare null there would
     * be ambiguous and needs a cast.
     */
    public RatingActionRunnable(HomeFragment homeFragment, SessionRating sessionRating, int ratingValue, EmailInputBinding emailInputBinding, DialogInterface dialogInterface) {
        this.mode = 1;
        this.fragment = homeFragment;
        this.sessionRating = sessionRating;
        this.ratingValue = ratingValue;
        this.binding = emailInputBinding;
        this.argument = dialogInterface;
    }

    public RatingActionRunnable(HomeFragment homeFragment, SessionRating sessionRating, int ratingValue, EmailInputBinding emailInputBinding, DislikeReason dislikeReason) {
        this.mode = 0;
        this.fragment = homeFragment;
        this.sessionRating = sessionRating;
        this.ratingValue = ratingValue;
        this.binding = emailInputBinding;
        this.argument = dislikeReason;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SessionRating sessionRating = this.sessionRating;
                int i = this.ratingValue;
                EmailInputBinding binding = this.binding;
                DislikeReason dislikeReason = (DislikeReason) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(dislikeReason, "$dislikeReason");
                // Passes true as the last argument, where the mode 1 branch passes false.
                fragment.getViewModel().submitRating(sessionRating, i, String.valueOf(binding.emailInput.getText()), true);
                HomeBinding homeBinding = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding;
                LinearLayout linearLayout = (homeBinding == null || (thumbsRatingBinding = homeBinding.navigationBar) == null) ? null : thumbsRatingBinding.rootLayoutAlias;
                if (linearLayout != null) {
                    ViewUtils.hide(linearLayout);
                }
                // getAction() must not return null, because a switch on a null String throws
                // NullPointerException.
                String action = dislikeReason.getAction();
                switch (action) {
                    case "switch_to_p2p_enabled_location": {
                        // With the Proxy protocol this action does nothing beyond the submission
                        // and the bar hide.
                        if (Intrinsics.areEqual(fragment.getViewModel().getProtocolName(), "Proxy")) {
                            break;
                        }
                        AtomBPC.Location location = fragment.getViewModel().recentConnection.getConnectedLocation();
                        // A missing connected location counts as not P2P-enabled and leads to the
                        // not-supported dialog.
                        if (location != null ? location.isP2pEnabled() : false) {
                            // Built through the two-argument constructor, so the command's
                            // location is null.
                            fragment.getViewModel().handleViewEvent(new HomeCommand.SwitchServerCommand(null, 1));
                            break;
                        }
                        // Proceed opens the locations screen through OpenLocationsClickListener;
                        // OK uses the shared no-op listener.
                        new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.title_not_supported)
                                .setMessage(R.string.desc_p2p_not_supported)
                                .setPositiveButton(fragment.getString(R.string.proceed), new OpenLocationsClickListener(fragment))
                                .setNegativeButton(fragment.getString(R.string.ok), NoOpClickListener.INSTANCE).create().show();
                        break;
                    }
                    case "live_chat":
                        fragment.showSupportDialog();
                        break;
                    case "switch_protocol": {
                        // Both conditions must hold: a CONNECTED Proxy connection is retried, and
                        // every other case gets the switch-protocol popup.
                        if (Intrinsics.areEqual(fragment.getViewModel().getProtocolName(), "Proxy") && Intrinsics.areEqual(fragment.getViewModel().getConnectionState(), "CONNECTED")) {
                            fragment.getViewModel().handleViewEvent(HomeCommand.RetryCommand.INSTANCE);
                            break;
                        }
                        // The popup view is tracked in analytics only on this branch, before the
                        // popup is shown.
                        fragment.getViewModel().getAnalytics().sink.track(AnalyticsEvent.ViewSwitchProtocolPopup.INSTANCE);
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        String title = fragment.getString(R.string.title_uh_oh);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_uh_oh)");
                        String message = fragment.getString(R.string.slow_speed_popup_message);
                        String switchProtocolLabel = fragment.getString(R.string.switch_protocol);
                        Intrinsics.checkNotNullExpressionValue(switchProtocolLabel, "getString(R.string.switch_protocol)");
                        AndroidUtils.showAlertDialog(context, title, message, false, switchProtocolLabel, new DisconnectLambda(fragment),
                                fragment.getString(R.string.text_cancel), new ReportEventLambda(fragment), 8);
                        break;
                    }
                    // The literal action "default" and any unknown action both do nothing beyond
                    // the submission and bar hide above.
                    case "default":
                        break;
                    case "switch_server":
                        // Retries only while the state is CONNECTED; otherwise this action does
                        // nothing.
                        if (!Intrinsics.areEqual(fragment.getViewModel().getConnectionState(), "CONNECTED")) {
                            break;
                        }
                        fragment.getViewModel().handleViewEvent(HomeCommand.RetryCommand.INSTANCE);
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                SessionRating sessionRating = this.sessionRating;
                int i = this.ratingValue;
                EmailInputBinding binding = this.binding;
                DialogInterface dialog = (DialogInterface) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // After this submission the support dialog opens first, and the given dialog is
                // dismissed last.
                fragment.getViewModel().submitRating(sessionRating, i, String.valueOf(binding.emailInput.getText()), false);
                HomeBinding homeBinding = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding;
                LinearLayout linearLayout = (homeBinding == null || (thumbsRatingBinding = homeBinding.navigationBar) == null) ? null : thumbsRatingBinding.rootLayoutAlias;
                if (linearLayout != null) {
                    ViewUtils.hide(linearLayout);
                }
                fragment.showSupportDialog();
                dialog.dismiss();
                return;
            }
        }
    }
}
