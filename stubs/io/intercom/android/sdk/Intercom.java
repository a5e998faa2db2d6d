/*
 * Stand-in for the Intercom messenger SDK (not served): it keeps the identity and visibility that
 * the app sets; the messenger, a chat with the support team, is a service that can't be had here,
 * so opening it shows nothing.
 */
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    public enum Visibility { VISIBLE, GONE }

    public static final Visibility GONE = Visibility.GONE;

    private static Intercom client;

    private String userId;
    private boolean registered;
    private Visibility launcherVisibility = Visibility.VISIBLE;
    private Visibility inAppMessageVisibility = Visibility.VISIBLE;

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static void setLogLevel(int logLevel) {
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        registered = true;
    }

    public void registerUnidentifiedUser() {
        userId = null;
        registered = true;
    }

    public void logout() {
        userId = null;
        registered = false;
    }

    public void displayMessenger() {
    }
}
