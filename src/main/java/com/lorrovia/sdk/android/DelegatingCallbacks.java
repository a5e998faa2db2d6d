package com.lorrovia.sdk.android;

import android.content.Context;

import androidx.lifecycle.q0_2;

import com.lorrovia.core.exceptions.AtomException;
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository;
import com.gartedex.core.data.authenticate.fusionauth.AuthStateManager;

import io.sentry.core.EnvelopeSender;
import io.sentry.core.SendCachedEventFireAndForgetIntegration;
import io.sentry.core.SentryOptions;

import java.io.File;

import logging.AppLog;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.e_2;

/**
 * Each constructor fills owner and payload for exactly one of the three callbacks. Calling a
 * different callback on that instance fails at its casts.
 */
public final class DelegatingCallbacks implements UnableToConnectListener, e_2.b_2, SendCachedEventFireAndForgetIntegration.SendFireAndForget {
    public final Object owner;

    public final Object payload;

    @Override
    public void a(TokenResponse tokenResponse, AuthorizationException ex) {
     AuthRepository repository = (AuthRepository) this.owner;
     e_2.b_2 callback = (e_2.b_2) this.payload;
     AuthStateManager stateManager = repository.authStateManager;
     AuthState authState = stateManager.getCurrent();
     // The condition holds only when exactly one of tokenResponse and ex is non-null.
     q0_2.e(tokenResponse != null ^ ex != null, "exactly one of tokenResponse or authException should be non-null");
     AuthorizationException previousException = authState.g;
     // An exception stored by an earlier call is logged and cleared before this result is applied,
     // so a later success leaves no stale error.
     if (previousException != null) {
      AppLog.warn("AuthState.update should not be called in an error state (%s), call updatewith the result of the fresh authorization response first",
              previousException);
      authState.g = null;
     }
     if (ex != null) {
      // Only token errors are kept on the auth state.
      if (ex.a == 2) {
       authState.g = ex;
      }
     } else {
      authState.e = tokenResponse;
      // A null value in the response keeps the value already held, so only present values
      // overwrite the state.
      String newValue = tokenResponse.g;
      if (newValue != null) {
       authState.b = newValue;
      }
      String newToken = tokenResponse.f;
      if (newToken != null) {
       authState.a = newToken;
      }
     }
     // The state is written and published before the callback runs, so the callback sees the
     // updated state.
     stateManager.writeState(authState);
     stateManager.currentAuthState.set(authState);
     // The response and exception are passed on unchanged, even when the error was not kept.
     callback.a(tokenResponse, ex);
    }

    public DelegatingCallbacks(AtomManager atomManager, Context argContext) {
     this.owner = atomManager;
     this.payload = argContext;
    }

    public DelegatingCallbacks(AuthRepository authRepository, e_2.b_2 callback) {
     this.owner = authRepository;
     this.payload = callback;
    }

    public DelegatingCallbacks(EnvelopeSender envelopeSender, File file) {
     this.owner = envelopeSender;
     this.payload = file;
    }

    @Override
    public void onUnableToConnect(AtomException atomException, ConnectionDetails details) {
     AtomManager.notifyUnableToConnect((AtomManager) this.owner, (Context) this.payload, atomException, details);
    }

    @Override
    public void send() {
     SentryOptions.a((EnvelopeSender) this.owner, (File) this.payload);
    }
}
