/*
 * Stand-in for the Insider marketing SDK (not served): it holds the partner name, the splash
 * screen, the callback for opened campaigns and the current user; campaigns come from Insider's
 * servers, which can't be had, so none arrives.
 */
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class Insider {
    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();
    private String partnerName;
    private Class<?> splashActivity;
    private InsiderCallback callback;

    private Insider() {
    }

    public void init(Application application, String partnerName) {
        this.partnerName = partnerName;
    }

    public void setSplashActivity(Class<?> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void registerInsiderCallback(InsiderCallback callback) {
        this.callback = callback;
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    /** Insider's own campaign pushes; the campaign content lives on Insider's servers, so nothing is shown. */
    public void handleFCMNotification(Context context, RemoteMessage message) {
    }

    public void putException(Exception e) {
        e.printStackTrace();
    }
}
