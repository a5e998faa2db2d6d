/*
 * Dialog click handler with two jobs, chosen by constructor. For a session rating it marks the
 * rating, stores and tracks it, and opens the app's store listing. For a troubleshoot picker it
 * finds the error behind the picked code, tracks and disconnects, opens the troubleshoot screen
 * and dismisses the picker dialog.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;
import com.gartedex.ui.troubleshoot.TroubleshootActivity;

import app.background.ShareLinkHelper;
import app.troubleshoot.TroubleshootFragment;
import user.SessionRating;

import java.util.Objects;

public final class RatingOrErrorClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the SessionRating constructor and 1 for the TroubleshootFragment constructor. The
     * constructors are declared in the opposite order, so go by this field, not their position.
     */
    public final int variant;
    public final Object target;
    public final Object argument;

    public RatingOrErrorClickListener(TroubleshootFragment troubleshootFragment, NumberPicker numberPicker) {
        this.variant = 1;
        this.target = troubleshootFragment;
        this.argument = numberPicker;
    }

    public RatingOrErrorClickListener(SessionRating sessionRating, HomeFragment homeFragment) {
        this.variant = 0;
        this.target = sessionRating;
        this.argument = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                SessionRating sessionRating = (SessionRating) this.target;
                HomeFragment homeFragment = (HomeFragment) this.argument;
                Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Marks the rating as rated before anything is stored or tracked.
                sessionRating.setRated(true);
                HomeViewModel viewModel = homeFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Stores whether the rating was positive, not simply true. A negative rating saves
                // false while still opening the store below.
                viewModel.persistenceStorage.setRatedOnPlayStore(sessionRating.isPositive());
                // A positive rating is labelled "Rate 5 Stars" and any other rating "No".
                String label = sessionRating.isPositive() ? "Rate 5 Stars" : "No";
                viewModel.getAnalytics().trackUserRatedEvent(sessionRating, label);
                Uri marketUri = Uri.parse("market://details?id=" + homeFragment.requireContext().getPackageName());
                Intrinsics.checkNotNullExpressionValue(marketUri, "parse(\"market://details?id=${packageName}\")");
                homeFragment.startActivity(new Intent("android.intent.action.VIEW", marketUri));
                return;
            default:
                TroubleshootFragment troubleshootFragment = (TroubleshootFragment) this.target;
                NumberPicker numberPicker = (NumberPicker) this.argument;
                Intrinsics.checkNotNullParameter(troubleshootFragment, "this$0");
                // The picker lists the codes sorted, so its value picks the displayed code, whose
                // error is looked up in errorList.
                String code = numberPicker.getDisplayedValues()[numberPicker.getValue()];
                // Compares each error's code as text with the picked string and takes the first
                // match. Errors sharing a code resolve to the earliest one in errorList.
                com.gartedex.core.model.Error error = troubleshootFragment.getViewModel().errorList.stream().filter(e -> String.valueOf(e.getErrorCode()).equals(code)).findFirst().orElse(null);
                // If no error has the picked code, the result is null and this check throws before
                // anything is tracked.
                Intrinsics.checkNotNullExpressionValue(error, "viewModel.getErrorList[numberPicker.value]");
                // Tracked as a "support" action under "Troubleshoot App Errors" before the
                // connection is dropped.
                troubleshootFragment.getViewModel().trackAction("support", "Troubleshoot App Errors", error.getErrorCode());
                // Disconnects before the troubleshoot screen starts, matching the troubleshoot
                // path on the home screen.
                troubleshootFragment.getViewModel().disconnect();
                Intent intent = new Intent(troubleshootFragment.getActivity(), TroubleshootActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("error", error);
                bundle.putParcelable("utc", troubleshootFragment.getViewModel().utc);
                intent.putExtras(bundle);
                troubleshootFragment.startActivity(intent);
                // Dismisses the picker only after the new screen has been started.
                ShareLinkHelper.dismiss(troubleshootFragment);
                return;
        }
    }
}
