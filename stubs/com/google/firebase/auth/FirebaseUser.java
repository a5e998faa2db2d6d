/* Stand-in for firebase-auth's FirebaseUser (not served): the signed-in user's id and the token it signed in with. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String uid;
    private final String token;

    FirebaseUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /** The stand-in has no token server, so the token the user signed in with stays its ID token. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(token));
    }

    public String getUid() {
        return uid;
    }
}
