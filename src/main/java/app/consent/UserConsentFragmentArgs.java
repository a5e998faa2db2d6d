/*
 * Navigation arguments for the user consent screen: two required, non-null strings, email and via,
 * read from a Bundle by fromBundle, which delegates to Companion. Instances compare, hash and
 * print by both fields.
 */
package app.consent;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class UserConsentFragmentArgs implements NavArgs {
    public final String email;
    public final String via;

    public UserConsentFragmentArgs(String email, String via) {
        this.email = email;
        this.via = via;
    }

    public static final UserConsentFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserConsentFragmentArgs)) {
            return false;
        }
        UserConsentFragmentArgs other = (UserConsentFragmentArgs) o;
        if (!Objects.equals(email, other.email)) {
            return false;
        }
        if (!Objects.equals(via, other.via)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: email "a" (hash 97) and via "b" (hash 98) give 97 * 31 + 98 = 3105; both fields
        // must be non-null, which fromBundle guarantees but the constructor does not check.
        int result = email.hashCode() * 31;
        return via.hashCode() + result;
    }

    @Override
    public String toString() {
        return "UserConsentFragmentArgs(email=" + email + ", via=" + via + ")";
    }

    public static final class Companion {
        public static final UserConsentFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any read so the bundle can unparcel its contents with
            // the app's classes.
            bundle.setClassLoader(UserConsentFragmentArgs.class.getClassLoader());
            // Each key is checked twice: a missing key and a key holding null both throw
            // IllegalArgumentException; getString also returns null for a non-String value, so a
            // wrong type ends in the null-value message.
            if (!bundle.containsKey("email")) {
                throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
            }
            String email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("via")) {
                throw new IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue");
            }
            String via = bundle.getString("via");
            if (via == null) {
                throw new IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.");
            }
            return new UserConsentFragmentArgs(email, via);
        }
    }
}
