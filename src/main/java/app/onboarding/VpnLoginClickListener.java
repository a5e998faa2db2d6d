/*
 * Dialog click listener that clears the onboarding fragment's loading state and then asks its
 * login view model to start a password fetch for a VPN account.
 */
package app.onboarding;

import android.content.DialogInterface;

import app.auth.token.AuthState;
import app.auth.token.LoginEvent;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import app.dialog.BaseFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import api.response.LoginMethod;
import api.response.UserResponse;

public final class VpnLoginClickListener
    implements DialogInterface.OnClickListener {
  public final UserOnBoardingFragment fragment;
  /**
   * Kotlin mutable holder whose element is read at click time, so it yields the value last stored,
   * not the value at construction.
   */
  public final Ref.ObjectRef<?> vpnAccount;
  public final AuthState result;

  public VpnLoginClickListener(
      UserOnBoardingFragment fragment,
      Ref.ObjectRef<?> vpnAccount,
      AuthState result
  ) {
    this.fragment = fragment;
    this.vpnAccount = vpnAccount;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    performVpnLogin(
        fragment,
        vpnAccount,
        result
    );
  }

  private static void performVpnLogin(
      UserOnBoardingFragment fragment,
      Ref.ObjectRef<?> vpnAccount,
      AuthState result
  ) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(vpnAccount, "$vpnAccount");
    Intrinsics.checkNotNullParameter(result, "$result");

    // Loading is turned off before the event is sent.
    fragment.setLoadingState(false, null);

    // Requires vpnAccount.element to be a UserResponse.VpnAccount and result to be a
    // MultipleSubscription; any other value makes a cast fail and the click throws.
    fragment.getLoginViewModel().handleEvent(
        new LoginEvent.FetchPasswordFlow(
            ((UserResponse.VpnAccount) vpnAccount.element).getUsername(),
            ((AuthState.Subscription.SubscriptionResult.MultipleSubscription) result).data,
            false,
            false,
            LoginMethod.Password.INSTANCE,
            12
        )
    );
  }
}
