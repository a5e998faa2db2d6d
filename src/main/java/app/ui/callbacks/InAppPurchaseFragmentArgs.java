/*
 * Navigation arguments for InAppPurchaseFragment: four strings read from a Bundle by the nested
 * parser, with value equality, hashing and a readable string form. Only via is required. Email,
 * uuid and currentSku fall back to an empty string when their key is absent. A key that is present
 * but holds null is rejected with IllegalArgumentException. Instances built through fromBundle
 * therefore have no null fields, which hashCode relies on.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class InAppPurchaseFragmentArgs
implements NavArgs {
    public final String email;
    public final String via;
    public final String uuid;
    public final String currentSku;

    public InAppPurchaseFragmentArgs(String string, String string2, String string3, String string4) {
        this.email = string;
        this.via = string2;
        this.uuid = string3;
        this.currentSku = string4;
    }

    /**
     * Delegates to ArgsParser; the bundle must not be null, and its class loader is changed as a
     * side effect.
     */
    public static final InAppPurchaseFragmentArgs fromBundle(Bundle bundle) {
        return ArgsParser.parseBundle(bundle);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InAppPurchaseFragmentArgs)) {
            return false;
        }
        InAppPurchaseFragmentArgs other = (InAppPurchaseFragmentArgs) object;
        // Objects.equals treats two nulls as equal, so this comparison also works for instances
        // built directly with null fields.
        if (!Objects.equals(this.email, other.email)) {
            return false;
        }
        if (!Objects.equals(this.via, other.via)) {
            return false;
        }
        if (!Objects.equals(this.uuid, other.uuid)) {
            return false;
        }
        return Objects.equals(this.currentSku, other.currentSku);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier 31 in the order email, via, uuid,
        // currentSku; it calls hashCode on each field directly, so it needs the non-null fields
        // that parseBundle guarantees.
        return ((this.email.hashCode() * 31 + this.via.hashCode()) * 31 + this.uuid.hashCode()) * 31 + this.currentSku.hashCode();
    }

    @Override
    public String toString() {
        String string = this.email;
        String string2 = this.via;
        String string3 = this.uuid;
        String string4 = this.currentSku;
        return "InAppPurchaseFragmentArgs(email=" + string + ", via=" + string2 + ", uuid=" + string3 + ", currentSku=" + string4 + ")";
    }

    public static final class ArgsParser {
        public static final InAppPurchaseFragmentArgs parseBundle(Bundle bundle) {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(InAppPurchaseFragmentArgs.class.getClassLoader());
            String email;
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
                if (email == null) {
                    throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                }
            } else {
                // An absent key gives the empty-string default, whereas a present key holding null
                // is an error.
                email = "";
            }
            // via has no default, so a missing key fails at once; for example, a bundle that holds
            // only email throws here.
            if (!bundle.containsKey("via")) {
                throw new IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue");
            }
            String via = bundle.getString("via");
            if (via == null) {
                throw new IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.");
            }
            String uuid;
            if (bundle.containsKey("uuid")) {
                uuid = bundle.getString("uuid");
                if (uuid == null) {
                    throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
                }
            } else {
                uuid = "";
            }
            // Starts at the default and is overwritten only when the key exists.
            String currentSku = "";
            if (bundle.containsKey("currentSku")) {
                currentSku = bundle.getString("currentSku");
                if (currentSku == null) {
                    throw new IllegalArgumentException("Argument \"currentSku\" is marked as non-null but was passed a null value.");
                }
            }
            return new InAppPurchaseFragmentArgs(email, via, uuid, currentSku);
        }
    }

}
