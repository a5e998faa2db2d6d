/*
 * Navigation direction to the verify screen that carries a single email. The email is placed in
 * the argument Bundle under "email", and equality and hashing depend on that field alone.
 */
package app.signup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;


public final class ActionToVerifyFragment implements NavDirections {

    public final String email;

    /**
     * A null email throws at construction, so every instance holds a non-null email.
     */
    public ActionToVerifyFragment(String email) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("email", this.email);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_verifyFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToVerifyFragment)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.email, ((ActionToVerifyFragment) obj).email)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Reuses the string hash, which stays consistent with equals comparing just the email.
        return this.email.hashCode();
    }

    public String toString() {
        return "ActionToVerifyFragment(email=" + this.email + ")";
    }
}
