/*
 * Dialog button handler that, on click, dismisses the home fragment's current dialog and then
 * posts a RatingActionRunnable to the main thread 100 ms later. That runnable receives the session
 * rating, list position, email input binding and dislike reason that were captured when this
 * listener was built.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.gartedex.core.model.DislikeReason;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.EmailInputBinding;



public final class DislikeConfirmListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final user.SessionRating sessionRating;
    public final int position;
    public final EmailInputBinding binding;
    public final DislikeReason dislikeReason;

    /**
     * Stores the five values unchecked; the null checks happen only when the button is clicked.
     */
    public DislikeConfirmListener(HomeFragment fragment, user.SessionRating sessionRating, int position, EmailInputBinding binding, DislikeReason dislikeReason) {
        this.fragment = fragment;
        this.sessionRating = sessionRating;
        this.position = position;
        this.binding = binding;
        this.dislikeReason = dislikeReason;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment fragment = this.fragment;
        user.SessionRating sessionRating = this.sessionRating;
        int position = this.position;
        EmailInputBinding binding = this.binding;
        DislikeReason dislikeReason = this.dislikeReason;

        // Each captured reference except the int position must be non-null, otherwise the click
        // throws a NullPointerException before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(dislikeReason, "$dislikeReason");

        // The fragment's open dialog is closed before the rating goes on.
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
        // Posting with a 100 ms delay means the rating step runs after onClick has returned and
        // the dismissal has been issued, rather than inside this call.
        new Handler(Looper.getMainLooper()).postDelayed(new RatingActionRunnable(
            this.fragment,
            this.sessionRating,
            this.position,
            this.binding,
            this.dislikeReason
        ), 100L);
    }
}
