package com.gartedex.ui.auth.useronboarding;

import app.auth.token.AuthState;
import app.auth.token.LoginEvent;

import jl.m_2;

import vl.l_2;

import kotlin.support.i_2;
import kotlin.support.k_2;

public final class PlanSelectionHandler extends k_2 implements l_2 {
    public final UserOnBoardingFragment fragment;
    public final AuthState event;

    public PlanSelectionHandler(UserOnBoardingFragment fragment, AuthState event) {
        super(1);
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public Object invoke(Object o) {
        i_2.e((String) o, "it");
        UserOnBoardingFragment fragment = this.fragment;
        int initialPosition = UserOnBoardingFragment.INITIAL_POSITION;
        // The captured event must be an AuthState.Failure.LoginError, or these casts throw. The
        // login method is set before the migration event, which carries the same method and via.
        fragment.getLoginViewModel().setLoginMethod(((AuthState.Failure.LoginError) this.event).method);
        AuthState authState = this.event;
        this.fragment.getLoginViewModel().onEvent(new LoginEvent.LaunchMigrationFlow(((AuthState.Failure.LoginError) authState).method, ((AuthState.Failure.LoginError) authState).via));
        return m_2.a;
    }
}
