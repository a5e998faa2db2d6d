/*
 * Reacts to session rating and feedback events by driving the home screen's rating UI through the
 * fragment's binding and view model. A dismissed rating hides the rating bar, then resets its
 * question text and thumb listeners. A rating that is not dismissed but marks a desired outcome
 * instead opens a thumbs dialog. A feedback event may hide the bar and, when the feedback is not
 * positive, opens a non-cancelable list of dislike reasons. Each binding lookup is re-read from
 * the fragment and null-checked, so a missing binding or bar turns that step into a no-op. Click
 * handling is delegated to separate listener classes.
 */
package app.dashboard.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gartedex.core.model.DislikeReason;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.animation.VisibilityAnimationListener;
import app.databinding.ActionCardBinding;
import app.databinding.HomeBinding;
import app.databinding.ListViewBinding;
import app.databinding.ThumbsRatingBinding;
import app.onboarding.DialogActionListener;
import dislikereason.DislikeReasonAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import user.SessionRating;
import views.ViewUtils;

/**
 * Holds only the fragment, so each onChanged call reads fresh views and state from it instead of
 * caching them.
 */
public final class HomeStateObserver implements Observer<UserSessionEvent> {

    @NotNull
    public final HomeFragment fragment;

    public HomeStateObserver(@NotNull HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(UserSessionEvent ratingStatus) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (ratingStatus instanceof UserSessionEvent.RatingEvent) {
            SessionRating sessionRating = ((UserSessionEvent.RatingEvent) ratingStatus).rating;
            // A dismissed rating takes precedence: the desired-outcome branch below runs only for
            // ratings that are not dismissed, and a rating that is neither does nothing.
            if (sessionRating.isDismissed()) {
                HomeBinding homeBinding = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding;
                LinearLayout linearLayout2 = (homeBinding == null || (thumbsRatingBinding = homeBinding.navigationBar) == null) ? null : thumbsRatingBinding.rootLayoutAlias;
                if (linearLayout2 != null) {
                    // The connection state is compared as a plain string, and only exactly
                    // CONNECTED takes the animated path.
                    boolean areEqual = Intrinsics.areEqual(fragment.getViewModel().getConnectionState(), "CONNECTED");
                    Intrinsics.checkNotNullParameter(linearLayout2, "<this>");
                    // When connected, the bar turns INVISIBLE and non-clickable at once and then
                    // slides up. The VisibilityAnimationListener is attached after startAnimation
                    // and receives the animation's callbacks.
                    if (areEqual) {
                        linearLayout2.setVisibility(View.INVISIBLE);
                        ViewUtils.setClickable(linearLayout2, false);
                        Animation loadAnimation = AnimationUtils.loadAnimation(linearLayout2.getContext(), R.anim.slide_up);
                        linearLayout2.startAnimation(loadAnimation);
                        loadAnimation.setAnimationListener(new VisibilityAnimationListener(linearLayout2));
                    } else {
                        ViewUtils.hide(linearLayout2);
                    }
                }
                HomeBinding homeBinding2 = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding3;
                LinearLayout linearLayout3;
                boolean slidingIn = true;
                // Only go on when the rating bar is hidden or still sliding in (invisible).
                if (homeBinding2 == null || (thumbsRatingBinding3 = homeBinding2.navigationBar) == null || (linearLayout3 = thumbsRatingBinding3.rootLayoutAlias) == null || !ViewUtils.isVisible(linearLayout3)) {
                    HomeBinding homeBinding3 = fragment.binding;
                    ThumbsRatingBinding thumbsRatingBinding4;
                    LinearLayout linearLayout4;
                    // Reached only when ViewUtils reports the bar as not visible. The flow
                    // continues if the bar is exactly View.INVISIBLE (4), as the animated path
                    // leaves it, and returns otherwise.
                    if (homeBinding3 == null || (thumbsRatingBinding4 = homeBinding3.navigationBar) == null || (linearLayout4 = thumbsRatingBinding4.rootLayoutAlias) == null || linearLayout4.getVisibility() != 4) {
                        slidingIn = false;
                    }
                    if (!slidingIn) {
                        return;
                    }
                }
                HomeBinding homeBinding4 = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding5;
                TextView textView = (homeBinding4 == null || (thumbsRatingBinding5 = homeBinding4.navigationBar) == null) ? null : thumbsRatingBinding5.questionText;
                if (textView != null) {
                    // The question wording follows isDesiredOutcome even on this dismissed path.
                    textView.setText(sessionRating.isDesiredOutcome() ? fragment.getString(R.string.question_desired_outcome) : fragment.getString(R.string.question_rating));
                }
                // Both thumb listeners share this one flag, so a tap on either card sees the
                // same state.
                Ref.BooleanRef stateRef = new Ref.BooleanRef();
                HomeBinding homeBinding5 = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding6;
                FrameLayout thumbsUpCard;
                // setOnClickListener replaces any earlier listener, so listeners built for a
                // previous rating stop receiving taps.
                if (homeBinding5 != null && (thumbsRatingBinding6 = homeBinding5.navigationBar) != null && (thumbsUpCard = thumbsRatingBinding6.thumbsUpCard) != null) {
                    thumbsUpCard.setOnClickListener(new HomeItemClickListener(sessionRating, stateRef, fragment));
                }
                HomeBinding homeBinding6 = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding7;
                FrameLayout thumbsDownCard;
                if (homeBinding6 != null && (thumbsRatingBinding7 = homeBinding6.navigationBar) != null && (thumbsDownCard = thumbsRatingBinding7.thumbsDownCard) != null) {
                    thumbsDownCard.setOnClickListener(new RatingOrLocationClickListener(sessionRating, stateRef, fragment));
                }
                return;
            } else if (sessionRating.isDesiredOutcome()) {
                // Inflated with no parent and without attaching, so the view joins the window only
                // through the dialog's setView.
                ActionCardBinding actionCardBinding = (ActionCardBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.requireContext()), R.layout.dialog_thumbs_up_down, null, false, null);
                Intrinsics.checkNotNullExpressionValue(actionCardBinding, "inflate(LayoutInflater.from(requireContext()))");
                Context context = fragment.requireContext();
                // show() builds and displays the dialog in one call, and the returned handle goes
                // to all three listeners below.
                final AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(actionCardBinding.getRoot()).show();
                actionCardBinding.closeButton.setOnClickListener(new HomeActionClickListener(sessionRating, fragment, dialog));
                actionCardBinding.backButton.setOnClickListener(new OptionClickListener(sessionRating, fragment, dialog));
                actionCardBinding.card.setOnClickListener(new DismissDialogListener(dialog));
                return;
            }
        } else if (ratingStatus instanceof UserSessionEvent.FeedbackEvent) {
            SessionRating sessionRating = ((UserSessionEvent.FeedbackEvent) ratingStatus).feedback;
            // Unlike the rating path, a dismissed feedback hides the bar without animation, and
            // this does not stop the dislike-reason dialog below from opening.
            if (sessionRating.isDismissed()) {
                HomeBinding homeBinding = fragment.binding;
                ThumbsRatingBinding thumbsRatingBinding8;
                LinearLayout linearLayout = (homeBinding == null || (thumbsRatingBinding8 = homeBinding.navigationBar) == null) ? null : thumbsRatingBinding8.rootLayoutAlias;
                if (linearLayout != null) {
                    ViewUtils.hide(linearLayout);
                }
            }
            // The getActivity() check guards the requireContext and requireActivity calls below,
            // which throw when the fragment is detached.
            if (!sessionRating.isPositive() && fragment.getActivity() != null) {
                final Ref.ObjectRef<AlertDialog> objectRef = new Ref.ObjectRef<>();
                List<DislikeReason> list = fragment.getViewModel().getDislikeReasons();
                // The reasons are copied into a new list that both the adapter and the item click
                // listener receive, so both index the same items.
                final ArrayList<DislikeReason> mutableList = new ArrayList<>(list);
                ListViewBinding listViewBinding = (ListViewBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.reason_dialog_list, null, false, null);
                Intrinsics.checkNotNullExpressionValue(listViewBinding, "inflate(LayoutInflater.from(activity))");
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                listViewBinding.listView.setAdapter(new DislikeReasonAdapter(requireContext, mutableList));
                FragmentActivity requireActivity = fragment.requireActivity();
                // setCancelable(false) blocks back-press and outside-touch dismissal; the Skip
                // button is handled by DialogActionListener.
                AlertDialog dialog = new MaterialAlertDialogBuilder(requireActivity).setTitle(fragment.getString(R.string.problem_facing)).setView(listViewBinding.getRoot()).setCancelable(false).setNegativeButton(fragment.getString(R.string.skip), new DialogActionListener(fragment, sessionRating)).create();
                // The dialog is stored in the Ref before the item listener is attached, so the
                // listener finds it already set.
                objectRef.element = dialog;
                dialog.show();
                listViewBinding.listView.setOnItemClickListener(new DislikeReasonClickListener(fragment, sessionRating, mutableList, objectRef));
            }
        }
    }
}
