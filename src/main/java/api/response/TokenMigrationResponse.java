/*
 * Holds an access token and a refresh token from a token migration response and converts them into
 * an AuthToken. Both fields are final, and the object can also cross Android component boundaries
 * as a Parcelable. writeToParcel writes token and then refreshToken, and the Creator reads them
 * back in that order. Equality and hashing use both strings.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenMigrationResponse implements Parcelable {

    // INIT COMPANION
    public static final @NotNull Parcelable.Creator<TokenMigrationResponse> CREATOR = new Creator();   
    
    // FIELDS ITEMS
    private final @SerializedName("token") String token;
    private final @SerializedName("refreshToken") String refreshToken;

    // INIT BLOCK
    public TokenMigrationResponse(
        @NotNull String token,
        @NotNull String refreshToken
    ) {
        super();

        this.token = token;
        this.refreshToken = refreshToken;

    }

    // AUTH TOKEN TO MODEL
    public final @NotNull AuthToken toAuthToken() {
        // The middle two AuthToken arguments are fixed at 3600 and "Bearer" whatever the response
        // holds; only the two strings come from the migration data.
        return new AuthToken(
            token,
            3600,
            "Bearer",
            refreshToken
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "TokenMigrationResponse(token=" + this.token + ", refreshToken=" + this.refreshToken + ")";
    }

    public void writeToParcel(
        @NotNull Parcel out,
        int flags
    ) {

        // Order matters: createFromParcel reads its two strings by position, so swapping these
        // writes would swap the tokens on the receiving side.
        out.writeString(this.token);
        out.writeString(this.refreshToken);

    }

    public int hashCode() {
        // Calls hashCode on both fields directly, relying on the constructor's not-null contract;
        // e.g. token "a" and refreshToken "b" give 97*31 + 98 = 3105.
        int result = this.token.hashCode();
        result = result * 31 + this.refreshToken.hashCode();
        return result;
    }

    public boolean equals(@Nullable Object other) {
        label20: {
            if (this != other) {
                if (other instanceof TokenMigrationResponse) {
                    TokenMigrationResponse response = (TokenMigrationResponse)other;
                    if (Intrinsics.areEqual(this.token, response.token) && Intrinsics.areEqual(this.refreshToken, response.refreshToken)) {
                        break label20;
                    }
                }

                return false;
            }

        }
        return true;
    }

     // SPECIAL COMPANION BLOCK
    static final class Creator implements Parcelable.Creator<TokenMigrationResponse> {
        public TokenMigrationResponse createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates arguments left to right, so the first string read becomes token and
            // the second becomes refreshToken.
            return new TokenMigrationResponse(parcel.readString(), parcel.readString());
        }

        public TokenMigrationResponse[] newArray(int size) {
            return new TokenMigrationResponse[size];
        }
    }
}
