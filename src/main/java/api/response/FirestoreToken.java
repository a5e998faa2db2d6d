/*
 * Gson-mapped token response holding a token string and its expires_in value, with value equality
 * and hashing over both fields.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FirestoreToken {
    @SerializedName(value = "expires_in")
    private int expiresIn;
    @SerializedName(value = "token")
    private String token;

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean equals(Object object) {
        block5:
        {
            if (this == object) break block5;
            if (!(object instanceof FirestoreToken)) {
                return false;
            }
            object = (FirestoreToken) object;
            if (!Intrinsics.areEqual(this.token, ((FirestoreToken) object).token)) {
                return false;
            }
            // Identical references leave the labelled block early and return true; otherwise the
            // tokens must match (compared null-safely) and so must expiresIn.
            return this.expiresIn == ((FirestoreToken) object).expiresIn;
        }
        return true;
    }

    public final int hashCode() {
        // For example a token whose hash is 5 with expiresIn 3600 gives 5*31+3600 = 3755.
        return this.token.hashCode() * 31 + this.expiresIn;
    }

    public final String toString() {
        return "FirestoreToken(token=" + this.token + ", expiresIn=" + this.expiresIn + ")";
    }
}
