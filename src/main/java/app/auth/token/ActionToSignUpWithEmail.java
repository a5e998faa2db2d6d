/*
 * Navigation direction to the email sign-up screen that carries one string, via, in its arguments
 * bundle; equality and hashing go by that string alone, so two directions with the same via are
 * interchangeable.
 */
package app.auth.token;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToSignUpWithEmail implements NavDirections {
    public final String via;

    public ActionToSignUpWithEmail(String via) {
        this.via = via;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_signUpWithEmailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new bundle is built on each call, so callers may change it freely.
        bundle.putString("via", this.via);
        return bundle;
    }

    public int hashCode() {
        return this.via.hashCode();
    }

    public String toString() {
        return "ActionToSignUpWithEmailFragment(via=" + this.via + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToSignUpWithEmail)) {
            return false;
        }
        return Intrinsics.areEqual(this.via, ((ActionToSignUpWithEmail) obj).via);
    }
}
