/*
 * Navigation directions for the scan-to-login action that carry one source string. They give the
 * navigation library an action id and a one-entry Bundle, and they compare by that string.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScanToLoginAction implements NavDirections {

  @NotNull
  public final String source;

  public ScanToLoginAction(@NotNull String source) {
    this.source = source;
  }

  public ScanToLoginAction() {
    // Delegates to the one-argument constructor with a fixed default, so this path never leaves
    // source null.
    this("");
  }

  @Override
  public int getActionId() {
    return R.id.action_scan_to_login;
  }

  @NotNull
  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Stored under the key source, which any reader of the Bundle must use.
    result.putString("source", source);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ScanToLoginAction)) {
      return false;
    }

    ScanToLoginAction other = (ScanToLoginAction) obj;
    // Equality and hashCode both depend only on source, so equal objects share a hash.
    return Intrinsics.areEqual(source, other.source);
  }

  @Override
  public int hashCode() {
    return source.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return "ActionScanToLogin(source=" + source + ")";
  }
}
