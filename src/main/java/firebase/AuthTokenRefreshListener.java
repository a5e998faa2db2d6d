/*
 * Firebase ID-token listener shared through one static instance. On each token change it asks the
 * current user, if any, for its ID token without forcing a refresh, then logs an analytics event
 * either way.
 */
package firebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

import logging.Analytics;

public final class AuthTokenRefreshListener implements FirebaseAuth.IdTokenListener {

  public static final AuthTokenRefreshListener instance = new AuthTokenRefreshListener();

  @Override
  public final void onIdTokenChanged(FirebaseAuth it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Only runs when a user is currently set on the FirebaseAuth instance
    FirebaseUser user;
    if ((user = it.getCurrentUser()) != null) {
      user.getIdToken(false);
    }
    Analytics.log("addIdTokenListener", "called ");
  }
}
