package firebase;

import auth.AuthUser;

import checks.NullChecks;

import com.google.firebase.auth.FirebaseAuth;

import logging.Analytics;

public final class AuthTokenRefreshListener implements FirebaseAuth.b_2 {

  public static final AuthTokenRefreshListener instance = new AuthTokenRefreshListener();

  @Override
  public final void a(FirebaseAuth it) {
    NullChecks.parameterNotNull(it, "it");
    // Only runs when a user is currently set on the FirebaseAuth instance
    AuthUser user;
    if ((user = it.f) != null) {
      FirebaseAuth.getInstance(user.getApp()).h(user, false);
    }
    // Logged on every call, whether or not a current user was present.
    Analytics.log("addIdTokenListener", "called ");
  }
}
