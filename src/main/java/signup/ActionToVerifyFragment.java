/*
 * Navigation action to the verify destination, carrying one email argument. Two instances are
 * equal when their emails are equal.
 */
package signup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.Objects;

public final class ActionToVerifyFragment implements NavDirections {

  public final String email;

  public ActionToVerifyFragment(String email) {
    this.email = email;
  }

  @java.lang.Override()
  public Bundle getArguments() {
    // Builds a new Bundle on each call, holding the email under the key "email"; a null email is
    // stored as null.
    Bundle bundle = new Bundle();
    bundle.putString("email", email);
    return bundle;
  }

  @java.lang.Override()
  public int getActionId() {
    return R.id.action_to_verifyFragment;
  }

  @java.lang.Override()
  public java.lang.String toString() {
    return "ActionToVerifyFragment(email=" + email + ")";
  }

  @java.lang.Override()
  public int hashCode() {
    // Unlike equals, which accepts a null email, this throws NullPointerException when email is
    // null.
    return email.hashCode();
  }

  @java.lang.Override()
  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ActionToVerifyFragment)) {
      return false;
    }
    ActionToVerifyFragment action = (ActionToVerifyFragment) other;
    return Objects.equals(email, action.email);
  }
}
