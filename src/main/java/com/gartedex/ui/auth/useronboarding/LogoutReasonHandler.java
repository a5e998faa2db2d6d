package com.gartedex.ui.auth.useronboarding;

import app.ui.base.BaseActivity;

import jl.m_2;

import vl.l_2;

import kotlin.support.i_2;
import kotlin.support.k_2;

public final class LogoutReasonHandler extends k_2 implements l_2 {
    public final UserOnBoardingFragment fragment;

    public LogoutReasonHandler(UserOnBoardingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        // Called with the logout reason, which is reported with the source "login form" before
        // authorization restarts.
        String logoutReason = (String) o;
        i_2.e(logoutReason, "logoutReason");
        UserOnBoardingFragment fragment = this.fragment;
        int initialPosition = UserOnBoardingFragment.INITIAL_POSITION;
        fragment.getLoginViewModel().onLogout("login form", logoutReason);
        ((BaseActivity) this.fragment.requireActivity()).startAuthorization();
        return m_2.a;
    }
}
