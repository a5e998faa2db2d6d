/*
 * Stand-in for firebase-auth's FirebaseAuth (not served): signing in with the custom token that the
 * backend issues makes its subject the current user of this process, and signing out clears it.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FirebaseAuth {
    /** Told when the signed-in user's ID token changes. */
    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The token is a JWT whose "uid" (or "sub") claim names the user; anything else fails. */
    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        try {
            String[] parts = token.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            String uid = claims.optString("uid", claims.optString("sub"));
            if (uid.isEmpty()) {
                throw new IllegalArgumentException("The custom token names no user");
            }
            currentUser = new FirebaseUser(uid, token);
            return Tasks.forResult(new AuthResult(currentUser));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
