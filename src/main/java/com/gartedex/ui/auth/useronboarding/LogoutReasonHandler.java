/*
 * Callback that takes a logout reason string, logs a "login form" analytics event with that
 * reason, then starts authorization on the fragment's host activity.
 */
package com.gartedex.ui.auth.useronboarding;

import app.ui.base.BaseActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LogoutReasonHandler extends Lambda implements Function1 {
    public final UserOnBoardingFragment fragment;

    public LogoutReasonHandler(UserOnBoardingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null String; anything else fails the cast or the null check
        // before anything is logged.
        String logoutReason = (String) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
        UserOnBoardingFragment fragment = this.fragment;
        int initialPosition = UserOnBoardingFragment.INITIAL_POSITION;
        fragment.getLoginViewModel().logAnalyticsEvent("login form", logoutReason);
        ((BaseActivity) this.fragment.requireActivity()).startAuthorization();
        return Unit.INSTANCE;
    }
}
