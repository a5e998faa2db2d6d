/*
 * Navigation direction to the login screen that carries an email and a password. getArguments
 * packs both strings into a Bundle, and getActionId names the navigation action. equals and
 * hashCode compare both fields by value, so two directions with the same strings are
 * interchangeable.
 */
package app.signup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;


public final class ActionToLoginFragment implements NavDirections {

    public final String email;
    public final String password;

    /**
     * Both values must be non-null; checkNotNullParameter throws on null. An empty string is
     * accepted.
     */
    public ActionToLoginFragment(String email, String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        this.email = email;
        this.password = password;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The keys "email" and "password" are the names under which the destination finds these
        // arguments.
        bundle.putString("email", this.email);
        bundle.putString("password", this.password);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_loginFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToLoginFragment)) {
            return false;
        }
        ActionToLoginFragment actionToLoginFragment = (ActionToLoginFragment) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, actionToLoginFragment.email)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.password, actionToLoginFragment.password)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the fields as 31 * email hash + password hash. For example, email hash 2 and
        // password hash 5 give 67.
        return this.password.hashCode() + (this.email.hashCode() * 31);
    }

    public String toString() {
        return "ActionToLoginFragment(email=" + this.email + ", password=" + this.password + ")";
    }
}
