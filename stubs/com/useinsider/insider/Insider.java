/*
 * Stand-in for the Insider marketing SDK (not served): it holds the partner name, the splash
 * screen, the callback for opened campaigns and the current user; campaigns come from Insider's
 * servers, which can't be had, so none arrives.
 */
package com.useinsider.insider;

import android.app.Application;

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

    public void putException(Exception e) {
        e.printStackTrace();
    }
}
