/*
 * Models a login outcome as either Success, holding the logged-in user, or Failure.ApiError,
 * holding an error message and a numeric code. Each compares, hashes and prints by its fields.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.gartedex.core.model.LoggedInUser;


/** 로그인 결과용 클래스(Sealed Class 대응) */
public abstract class LoginResult {

    public LoginResult() {
    }

    public static final class Success extends LoginResult {
        public final LoggedInUser user;

        public Success(LoggedInUser user) {
            this.user = user;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LoginResult.Success)) return false;
            LoginResult.Success success = (LoginResult.Success) o;
            return Intrinsics.areEqual(user, success.user);
        }

        @Override
        public int hashCode() {
            // Unlike equals, which accepts a null user, this throws NullPointerException when user
            // is null.
            return user.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + user + ")";
        }
    }

    public static abstract class Failure extends LoginResult {
        public Failure() {
        }
        public static final class ApiError extends Failure {
            public final String error;
            public final int code;

            public ApiError(String error, int code) {
                this.error = error;
                this.code = code;
            }

            // When bit 2 of the mask is set, the code defaults to -1.
            public ApiError(String error, int code, int mask) {
                this.error = error;
                // For example, a mask of 2 or 3 stores -1 whatever code is passed, while a mask of
                // 1 keeps the code.
                this.code = (mask & 2) != 0 ? -1 : code;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ApiError)) return false;
                ApiError apiError = (ApiError) o;
                return Intrinsics.areEqual(error, apiError.error) &&
                        code == apiError.code;
            }

            @Override
            public int hashCode() {
                // A null error contributes 0, so ApiError(null, 7) hashes to 7. Both fields feed
                // equals and hashCode, so equal objects always hash alike.
                int result = error == null ? 0 : error.hashCode();
                return result * 31 + code;
            }

            @Override
            public String toString() {
                return "ApiError(error=" + error + ", code=" + code + ")";
            }
        }
    }
}
