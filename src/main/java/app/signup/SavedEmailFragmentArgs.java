/*
 * Typed holder for the one required navigation argument "via". It is rebuilt from a Bundle through
 * fromBundle, which delegates to Factory. equals, hashCode and toString depend on via alone.
 */
package app.signup;

import android.os.Bundle;


public final class SavedEmailFragmentArgs implements androidx.navigation.NavArgs {

    public final String via;

    public SavedEmailFragmentArgs(String via) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(via, "via");
        this.via = via;
    }


    /**
     * Delegates to Factory so both entry points apply the same checks.
     */
    public static SavedEmailFragmentArgs fromBundle(Bundle bundle) {
        return Factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedEmailFragmentArgs)) {
            return false;
        }
        SavedEmailFragmentArgs savedEmailFragmentArgs = (SavedEmailFragmentArgs) obj;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.via, savedEmailFragmentArgs.via)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.via.hashCode();
    }

    public String toString() {
        return "SavedEmailFragmentArgs(via=" + this.via + ")";
    }

    public static final class Factory {

        /**
         * Three outcomes: a Bundle with "via" set to "x" yields args with via "x". The key present
         * with a null value throws the non-null error. A missing key throws the missing-argument
         * error, because no default value exists.
         */
        public static SavedEmailFragmentArgs fromBundle(Bundle bundle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before reading, so the Bundle uses this class's loader.
            bundle.setClassLoader(SavedEmailFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("via")) {
                String via = bundle.getString("via");
                if (via != null) {
                    return new SavedEmailFragmentArgs(via);
                }
                throw new IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue");
        }
    }
}
