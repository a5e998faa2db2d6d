package com.lorrovia.sdk.android;

import android.content.Context;

import com.lorrovia.core.exceptions.AtomException;
import com.gartedex.core.api.Result;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.auth.login.LoginViewModel;

import java.util.concurrent.ExecutionException;

/**
 * Runs one action chosen by kind, using four untyped slots. Each branch casts them to the types
 * its constructor stored.
 */
public final class CompositeRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;
    public final Object detail;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomManager.doHandleDisconnectAndStopRetry((AtomManager) receiver, (Context) argument, (AtomException) extra, (ConnectionDetails) detail);
                return;
            case 1:
                {
                    zb.u_2 client = (zb.u_2) receiver;
                    // The kind 1 constructor stores source in extra and context in argument, so
                    // these casts follow that order, not the parameter order.
                    y8.e_2 source = (y8.e_2) extra;
                    Context context = (Context) argument;
                    com.google.firebase.firestore.d_2 settings = (com.google.firebase.firestore.d_2) detail;
                    try {
                        // Interrupt and execution failures are rethrown unchecked, so they end
                        // this run with a RuntimeException.
                        client.a(context, (yb.f_2) com.google.android.gms.tasks.d_2.a(source.a), settings);
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        throw new RuntimeException(e);
                    }
                }
            default:
                {
                    LoginViewModel loginViewModel = (LoginViewModel) receiver;
                    Result result = (Result) argument;
                    LoggedInUser loggedInUser = (LoggedInUser) extra;
                    String usernameOrEmail = (String) detail;
                    // result must be a Result.Success, or the cast fails. The VPN account user is
                    // built from the same username or email that is passed alongside.
                    loginViewModel.handleLoginSuccess((Result.Success) result, loggedInUser.createLoggedInUserForVpnAccount(usernameOrEmail), usernameOrEmail, true);
                    return;
                }
        }
    }

    public CompositeRunnable(AtomManager atomManager, Context context, AtomException atomException, ConnectionDetails connectionDetails) {
        kind = 0;
        this.receiver = atomManager;
        this.argument = context;
        this.extra = atomException;
        this.detail = connectionDetails;
    }

    public CompositeRunnable(LoginViewModel loginViewModel, Result result, LoggedInUser loggedInUser, String usernameOrEmail) {
        kind = 2;
        this.receiver = loginViewModel;
        this.argument = result;
        this.extra = loggedInUser;
        this.detail = usernameOrEmail;
    }

    public CompositeRunnable(zb.u_2 client, y8.e_2 source, Context context, com.google.firebase.firestore.d_2 settings) {
        kind = 1;
        this.receiver = client;
        this.extra = source;
        this.argument = context;
        this.detail = settings;
    }
}
