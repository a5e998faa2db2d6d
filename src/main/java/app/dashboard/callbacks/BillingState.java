/*
 * Models the result of a billing lookup as a closed family of states. Its one variant here,
 * Success, holds the billing cycle, expiry and discount as final public strings. It gets value
 * semantics from equals, hashCode and toString, each of which covers all three fields.
 */
package app.dashboard.callbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BillingState {
    public BillingState() {
    }

    /**
     * Subclasses call this with null; the marker is ignored, so it behaves like the no-argument
     * constructor.
     */
    public BillingState(DefaultConstructorMarker marker) {
    }

    public static final class Success extends BillingState {
        public final String billingCycle;
        public final String discount;
        public final String expiry;

        /**
         * The parameters go cycle, expiry, discount, which is not the order the fields are
         * declared in, so positional callers must follow this signature.
         */
        public Success(String billingCycle, String expiry, String discount) {
            super(null);
            this.billingCycle = billingCycle;
            this.expiry = expiry;
            this.discount = discount;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            // The instanceof guard above means this cast never yields null here.
            Success success = (other instanceof Success ? (Success) other : null);
            if (!Intrinsics.areEqual(this.billingCycle, success.billingCycle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.expiry, success.expiry)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.discount, success.discount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Success success = this;
            // Combines the fields as (cycle*31 + expiry)*31 + discount, so two values that are
            // equal under equals also hash alike.
            int result = ((success.billingCycle.hashCode() * 31) + success.expiry.hashCode()) * 31;
            return success.discount.hashCode() + result;
        }

        @Override
        public String toString() {
            String str = this.billingCycle;
            String str2 = this.expiry;
            String str3 = this.discount;
            return "Success(billingCycle=" + str + ", expiry=" + str2 + ", discount=" + str3 + ")";
        }
    }
}
