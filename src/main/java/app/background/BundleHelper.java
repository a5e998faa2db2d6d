package app.background;

import android.os.Bundle;

/**
 * Builds the one-entry bundles the SDK broadcasts its states in.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
