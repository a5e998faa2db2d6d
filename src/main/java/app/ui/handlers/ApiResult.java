/*
 * Models the outcome of an API call as a closed set of cases: the shared Empty singleton, or a
 * Failure, whose only case here is ApiError carrying an error string. ApiError compares by value,
 * so two instances with the same text are equal and hash alike, which lets observers tell repeated
 * failures apart from new ones.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;


public abstract class ApiResult {

    public ApiResult(){}

    public static final class Empty extends ApiResult {
        public static final Empty INSTANCE = new Empty();
    }
    public static abstract class Failure extends ApiResult {
        public Failure(){}

        public static final class ApiError extends Failure {
            public final String error;

            public ApiError(String error) {
                this.error = error;
            }

            @Override
            public String toString() {
                return "ApiError(error=" + error + ")";
            }

            @Override
            public int hashCode() {
                String value = this.error;
                // A null error hashes to 0, which agrees with equals, since Intrinsics.areEqual
                // treats two null errors as equal.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof ApiError) {
                        ApiError other = (ApiError)o;
                        if (Intrinsics.areEqual(this.error, other.error)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }
        }

    }
}
