/*
 * Dialog button listener that passes the captured session rating to the home view model as
 * feedback.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import user.SessionRating;

public final class SubmitRatingClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final SessionRating sessionRating;

    public SubmitRatingClickListener(HomeFragment homeFragment, SessionRating sessionRating) {
        this.fragment = homeFragment;
        this.sessionRating = sessionRating;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        SessionRating sessionRating = this.sessionRating;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
        // The rating object is the one captured at construction, so later changes to it before the
        // click are included.
        homeFragment.getViewModel().submitSessionFeedback(sessionRating);
    }
}
