package ads.overlay;

/**
 * IntentLauncher accepts a null callback and then simply skips it.
 */
public interface IntentCallback {
    /**
     * Callback which is fired when the intent was successfully launched.
     */
    void onIntentLaunched();
}
