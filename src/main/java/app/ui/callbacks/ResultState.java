/*
 * Models the result of loading purchase plans. Success carries a non-null plan list, and
 * Failure.ApiError carries an optional error message. Both compare, hash and print by their
 * fields, and FragmentObserver acts on these two cases only.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.store.StorePlan;

public abstract class ResultState {

    public static final class Success extends ResultState {
        public final ArrayList<StorePlan> plans;


        public Success(ArrayList<StorePlan> plans) {

            // A null list is rejected here with an exception, so plans is never null afterwards
            // and hashCode can use it directly.
            Intrinsics.checkNotNullParameter(plans, "plans");

            this.plans = plans;


        }

        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }

            // areEqual on the lists compares them element by element, so two Successes holding
            // equal plans in the same order are equal.
            if (!Intrinsics.areEqual(this.plans, ((Success) obj).plans)) {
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

    public static abstract class Failure extends ResultState {
        public Failure() {

        }

        public static final class ApiError extends Failure {
            public final String error;


            public ApiError(String error) {
                this.error = error;

            }

            public boolean equals(Object obj) {

                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ApiError)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.error, ((ApiError) obj).error)) {
                    return false;
                }
                return true;

            }

            public int hashCode() {
                String str = this.error;
                // A null message hashes to 0, which matches equals treating two null messages as
                // equal.
                return 0 + (str == null ? 0 : str.hashCode());
            }

            public String toString() {

                return "ApiError(error=" + this.error + ")";
            }
        }
    }
}
