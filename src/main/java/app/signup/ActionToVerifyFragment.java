package app.signup;

import android.os.Bundle;

import androidx.navigation.p_2;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.support.i_2;

/**
 * Navigation action that carries only the email to the verify destination.
 */
public final class ActionToVerifyFragment implements p_2 {

    public final String email;

    public ActionToVerifyFragment(String str) {
        i_2.e(str, "email");
        this.email = str;
    }

    public Bundle a() {
        Bundle bundle = new Bundle();
        // The email is stored under the single key "email".
        bundle.putString("email", this.email);
        return bundle;
    }

    public int b() {
        return R.id.action_to_verifyFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToVerifyFragment)) {
            return false;
        }
        // Two actions with equal email strings compare equal, consistent with hashCode.
        if (i_2.a(this.email, ((ActionToVerifyFragment) obj).email)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.email.hashCode();
    }

    public String toString() {
        return r.b_2.a("ActionToVerifyFragment(email=", this.email, ")");
    }
}
