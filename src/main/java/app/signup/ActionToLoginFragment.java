package app.signup;

import android.os.Bundle;

import androidx.fragment.app.t_2;
import androidx.navigation.p_2;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.support.i_2;

/**
 * Navigation action that carries email and password to the login destination.
 */
public final class ActionToLoginFragment implements p_2 {

    public final String email;
    public final String password;

    public ActionToLoginFragment(String str, String str2) {
        i_2.e(str, "email");
        i_2.e(str2, "password");
        this.email = str;
        this.password = str2;
    }

    public Bundle a() {
        Bundle bundle = new Bundle();
        // Values go in under the literal keys "email" and "password", and empty strings are stored
        // unchanged.
        bundle.putString("email", this.email);
        bundle.putString("password", this.password);
        return bundle;
    }

    public int b() {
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
        if (!i_2.a(this.email, actionToLoginFragment.email)) {
            return false;
        }
        if (i_2.a(this.password, actionToLoginFragment.password)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // 31 * email hash + password hash, matching equals over both fields.
        return this.password.hashCode() + (this.email.hashCode() * 31);
    }

    public String toString() {
        return t_2.a("ActionToLoginFragment(email=", this.email, ", password=", this.password, ")");
    }
}
