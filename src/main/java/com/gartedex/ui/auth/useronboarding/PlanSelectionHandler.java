/*
 * Callback that logs a login attempt with the method and via of the captured event, then sends
 * LaunchMigrationFlow with the same two values to the login view model.
 */
package com.gartedex.ui.auth.useronboarding;

import app.auth.token.AuthState;
import app.auth.token.LoginEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PlanSelectionHandler extends Lambda implements Function1 {
    public final UserOnBoardingFragment fragment;
    public final AuthState event;

    public PlanSelectionHandler(UserOnBoardingFragment fragment, AuthState event) {
        super(1);
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public Object invoke(Object o) {
        // The String argument is only null-checked and is otherwise unused; the captured event
        // must be an AuthState.Failure.LoginError, or the casts below throw ClassCastException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) o, "it");
        UserOnBoardingFragment fragment = this.fragment;
        int initialPosition = UserOnBoardingFragment.INITIAL_POSITION;
        fragment.getLoginViewModel().logLoginAttempt(((AuthState.Failure.LoginError) this.event).method, ((AuthState.Failure.LoginError) this.event).via);
        AuthState authState = this.event;
        this.fragment.getLoginViewModel().handleEvent(new LoginEvent.LaunchMigrationFlow(((AuthState.Failure.LoginError) authState).method, ((AuthState.Failure.LoginError) authState).via));
        return Unit.INSTANCE;
    }
}
