/*
 * Carries a username and an encrypted secret and turns them into login credentials by decrypting
 * the secret with a supplied RsaDecryptor. Anything thrown during decryption propagates unchanged
 * through sneakyThrow instead of being wrapped.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import com.gartedex.core.util.RsaDecryptor;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClaimCredentialsResponse {
    
    // FIELDS ITEMS
    private @SerializedName("secret") String secret;
    private @SerializedName("username") String username;

    // GETTERS
    public final @NotNull String getSecret() {
        return secret;
    }

    // DECRYPT CREDENTIALS
    @NotNull
    public final UserResponse.LoginCredentials decryptCredentials(@NotNull RsaDecryptor rsaDecryptor) {
        try {
            // Only the secret goes through decryptRsa; the username is passed on as received.
            return new UserResponse.LoginCredentials(username, rsaDecryptor.decryptRsa(secret));
        } catch (Throwable throwable) {
            // Whatever the decryptor throws is rethrown as is, so callers see the original
            // exception type even if it is checked; the throw keyword only satisfies the compiler,
            // since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // TO STRING
    @Override
    @NotNull
	public String toString() {
		return "ClaimCredentialsResponse(username=" + username + ", secret=" + secret + ")";
	}

    // EQUALITY
	@Override
    public int hashCode() {
		int result = (username != null ? username.hashCode() : 0) * 31;
		result += (secret != null ? secret.hashCode() : 0);
		return result;
	}

    @Override
    public boolean equals(@Nullable Object other) {
		label20: {
			if (this != other) {
				if (other instanceof ClaimCredentialsResponse) {
					ClaimCredentialsResponse response = (ClaimCredentialsResponse)other;
					if (Intrinsics.areEqual(username, response.username) && Intrinsics.areEqual(secret, response.secret)) {
						break label20;
					}
				}

				return false;
			}

		}

		return true;
	}

    // Rethrows checked exceptions of the decryptor without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the same object is thrown unchecked, and the
        // compiler needs no throws clause for checked types.
        throw (T) throwable;
    }
}
