/*
 * Dialog button listener for the post-rating prompt. It keeps the fragment, the rating, the
 * numeric rating value and the email input binding, and hands them to a RatingActionRunnable on
 * the main thread.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.EmailInputBinding;
import user.SessionRating;

public final class PostRatingClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final SessionRating sessionRating;
    public final int ratingValue;
    public final EmailInputBinding binding;

    public PostRatingClickListener(HomeFragment homeFragment, SessionRating sessionRating, int ratingValue, EmailInputBinding emailInputBinding) {
        this.fragment = homeFragment;
        this.sessionRating = sessionRating;
        this.ratingValue = ratingValue;
        this.binding = emailInputBinding;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        SessionRating sessionRating = this.sessionRating;
        int ratingValue = this.ratingValue;
        EmailInputBinding emailInputBinding = this.binding;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
        Intrinsics.checkNotNullParameter(emailInputBinding, "$binding");
        // Posts to the main looper 100 ms after the click, not inline. The clicked DialogInterface
        // is passed along so the runnable can act on that dialog after the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new RatingActionRunnable(homeFragment, sessionRating, ratingValue, emailInputBinding, dialogInterface), 100L);
    }
}
