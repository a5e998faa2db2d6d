/*
 * Closed set of results for loading an upgrade cart. UpgradeSuccess carries non-null cart details,
 * and UpgradeApiError carries an error message that may be null. Each compares, hashes and prints
 * by its single field. The marker constructors only forward to the no-argument ones, with
 * subclasses passing null.
 */
package app.upgrade;

import api.response.CartDetailResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeState {

    public abstract static class UpgradeError extends UpgradeState {

        public static final class UpgradeApiError extends UpgradeError {
            /**
             * May be null: hashCode then returns 0, and any two errors with null messages are
             * equal.
             */
            public final String error;

            public UpgradeApiError(String str) {
                super(null);
                this.error = str;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UpgradeApiError) || !Intrinsics.areEqual(this.error, ((UpgradeApiError) obj).error)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                String str = this.error;
                if (str == null) {
                    return 0;
                }
                return str.hashCode();
            }

            public String toString() {
                // Prints as ApiError(error=...), so a message of timeout gives
                // ApiError(error=timeout).
                return "ApiError(error=" + this.error + ')';
            }
        }

        public UpgradeError(DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
        }
    }

    public static final class UpgradeSuccess extends UpgradeState {
        public final CartDetailResponse cartDetails;

        public UpgradeSuccess(CartDetailResponse cartDetailResponse) {
            super(null);
            // Null cart details are rejected here, so hashCode and toString never see null.
            Intrinsics.checkNotNullParameter(cartDetailResponse, "cartDetails");
            this.cartDetails = cartDetailResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality is delegated to CartDetailResponse.equals through areEqual.
            if (!(obj instanceof UpgradeSuccess) || !Intrinsics.areEqual(this.cartDetails, ((UpgradeSuccess) obj).cartDetails)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.cartDetails.hashCode();
        }

        public String toString() {
            return "Success(cartDetails=" + this.cartDetails + ')';
        }
    }

    public UpgradeState() {
    }

    public UpgradeState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
