/*
 * Navigation directions for the in-app purchase action that carry four strings. They give the
 * navigation library an action id and a Bundle of those strings, and they compare as values.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MoveToIapAction implements NavDirections {

  @NotNull
  public final String email;
  @NotNull
  public final String via;
  @NotNull
  public final String currentSku;
  @NotNull
  public final String uuid;

  public MoveToIapAction(
      @NotNull String email,
      @NotNull String via,
      @NotNull String currentSku,
      @NotNull String uuid
  ) {
    this.email = email;
    this.via = via;
    this.currentSku = currentSku;
    this.uuid = uuid;
  }

  @Override
  public int getActionId() {
    return R.id.action_moveToIAP;
  }

  @NotNull
  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Each value is stored under its field name, so whatever reads the Bundle must use these exact
    // keys.
    result.putString("email", email);
    result.putString("via", via);
    result.putString("currentSku", currentSku);
    result.putString("uuid", uuid);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MoveToIapAction)) {
      return false;
    }

    MoveToIapAction other = (MoveToIapAction) obj;

    // Two directions are equal only when all four strings are equal, which matches hashCode using
    // the same four fields.
    if (!Intrinsics.areEqual(email, other.email)) {
      return false;
    }
    if (!Intrinsics.areEqual(via, other.via)) {
      return false;
    }
    if (!Intrinsics.areEqual(currentSku, other.currentSku)) {
      return false;
    }
    return Intrinsics.areEqual(uuid, other.uuid);
  }

  @Override
  public int hashCode() {
    // Combines the field hashes with multiplier 31: with hashes e, v, c and u the result is
    // ((e*31+v)*31+c)*31+u, wrapping on int overflow.
    int result = email.hashCode();
    result = result * 31 + via.hashCode();
    result = result * 31 + currentSku.hashCode();
    result = result * 31 + uuid.hashCode();
    return result;
  }

  @NotNull
  @Override
  public String toString() {
    return "ActionMoveToIAP(" +
        "email=" + email +
        ", via=" + via +
        ", currentSku=" + currentSku +
        ", uuid=" + uuid +
        ")";
  }
}
