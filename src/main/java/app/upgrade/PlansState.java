/*
 * Closed set of results for loading upgrade plans. PlansSuccess carries a non-null plan list, and
 * PlansApiError carries an error message that may be null. Both compare by their single field, so
 * equal content means equal states. The DefaultConstructorMarker constructors only forward to the
 * no-argument one, and subclasses pass null for the marker.
 */
package app.upgrade;

import api.response.UpgradePlan;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlansState {

    public abstract static class PlansError extends PlansState {

        public static final class PlansApiError extends PlansError {
            /**
             * May be null; hashCode then gives 0, and two errors with null messages are equal.
             */
            public final String error;

            public PlansApiError(String str) {
                super(null);
                this.error = str;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PlansApiError) || !Intrinsics.areEqual(this.error, ((PlansApiError) obj).error)) {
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
                return "ApiError(error=" + this.error + ')';
            }
        }

        public PlansError(DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
        }
    }

    public static final class PlansSuccess extends PlansState {
        public final ArrayList<UpgradePlan> plans;

        public PlansSuccess(ArrayList<UpgradePlan> arrayList) {
            super(null);
            // Rejects a null list at construction, so hashCode and toString can rely on it.
            Intrinsics.checkNotNullParameter(arrayList, "plans");
            this.plans = arrayList;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // ArrayList equality works element by element, so two separate lists holding equal
            // plans in the same order match.
            if (!(obj instanceof PlansSuccess) || !Intrinsics.areEqual(this.plans, ((PlansSuccess) obj).plans)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.plans.hashCode();
        }

        public String toString() {
            return "Success(plans=" + this.plans + ')';
        }
    }

    public PlansState() {
    }

    public PlansState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
