/*
 * Holds the email and password arguments of the login screen and rebuilds them from a navigation
 * bundle. Missing keys fall back to empty strings, while a key present with a null value is
 * rejected; the fields then get data-style equality, hashing and text.
 */
package app.auth.token;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFragmentArgs implements NavArgs {
    public final String email;
    public final String password;

    public LoginFragmentArgs() {
        this("", "");
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        String email;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the loader used to unpack the bundle's values before any key is read.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        String password = "";
        if (bundle.containsKey("email")) {
            email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
        } else {
            // email takes the empty string that password holds at this point.
            email = password;
        }
        if (bundle.containsKey("password")) {
            // A present key with a null value throws IllegalArgumentException, the same rule as
            // for email.
            password = bundle.getString("password");
            if (password == null) {
                throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
            }
        }
        return new LoginFragmentArgs(email, password);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFragmentArgs)) {
            return false;
        }
        LoginFragmentArgs loginFragmentArgs = (LoginFragmentArgs) obj;
        return Intrinsics.areEqual(this.email, loginFragmentArgs.email) && Intrinsics.areEqual(this.password, loginFragmentArgs.password);
    }

    public int hashCode() {
        return (this.email.hashCode() * 31) + this.password.hashCode();
    }

    public String toString() {
        return "LoginFragmentArgs(email=" + this.email + ", password=" + this.password + ")";
    }

    /**
     * No null checks here; hashCode dereferences both fields.
     */
    public LoginFragmentArgs(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
