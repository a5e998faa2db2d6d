/*
 * Routes a dialog button click to one of two actions, chosen by which constructor built the
 * listener. One action passes a stored reason string to a callback. The other records a rating on
 * a home fragment, hides part of its UI and opens a support dialog. Each constructor sets kind and
 * fills target and payload with the matching pair, and onClick casts them back by kind, so the
 * three fields must stay consistent.
 */
package app.onboarding;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;
import app.databinding.ThumbsRatingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import user.SessionRating;

import views.ViewUtils;

public final class DialogActionListener
    implements DialogInterface.OnClickListener
{
  // 0: retry callback with a reason, 1: session rating dismissal on the home screen
  public final int kind;
  /**
   * Holds the callback or the fragment, depending on kind; onClick casts it back to the type its
   * constructor took.
   */
  public final Object target;
  public final Object payload;

  public DialogActionListener(final Function1<? super String, Unit> retryCallback, final String reason)
  {
    kind = 0;
    target = retryCallback;
    payload = reason;
  }

  public DialogActionListener(final HomeFragment fragment, final SessionRating sessionRating)
  {
    kind = 1;
    target = fragment;
    payload = sessionRating;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    // The dialog and which-button arguments are ignored, and any kind other than 0 or 1 makes the
    // click do nothing.
    switch (kind)
    {
      case 0:
        invokeRetryAction(
            (Function1<? super String, Unit>) target,
            (String) payload
        );
        break;

      case 1:
        updateRatingAndShowSupportDialog(
            (HomeFragment) target,
            (SessionRating) payload
        );
    }
  }

  private static void invokeRetryAction(
      @NotNull Function1<? super String, Unit> retryCallback,
      @NotNull String reason)
  {
    Intrinsics.checkNotNullParameter(retryCallback, "$retryCallback");
    Intrinsics.checkNotNullParameter(reason, "$reason");
    retryCallback.invoke(reason);
  }

  private static void updateRatingAndShowSupportDialog(
      @NotNull HomeFragment fragment,
      @NotNull SessionRating sessionRating)
  {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");

    // The rating is submitted before the UI changes. The support dialog below opens even when a
    // link of the binding chain is null and the hide step is skipped.
    fragment.getViewModel().submitRating(sessionRating, -1, "", false);

    HomeBinding binding = (HomeBinding) fragment.binding;
    if (binding != null) {
      ThumbsRatingBinding navigationBar = binding.navigationBar;
      if (navigationBar != null) {
        LinearLayout rootLayoutAlias = navigationBar.rootLayoutAlias;
        if (rootLayoutAlias != null) {
          ViewUtils.hide(rootLayoutAlias);
        }
      }
    }

    fragment.showSupportDialog();
  }
}
