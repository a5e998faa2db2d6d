/*
 * The three states of the resend countdown. Started and Finished are shared singletons, and
 * Progress carries the formatted remaining time. Progress compares by its counter text.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;


public abstract class TimerState {

    public static final class Started extends TimerState {
        public static final Started INSTANCE = new Started();
        /**
         * The constructors are public, so extra instances can exist; the shown consumer tests with
         * instanceof and never relies on identity.
         */
        public Started(){}
    }

    public static final class Finished extends TimerState {
        public static final Finished INSTANCE = new Finished();
        public Finished(){}
    }

    public static final class Progress extends TimerState {
        public final String counter;

        public Progress(String counter) {
            this.counter = counter;
        }

        @Override
        public String toString() {
            return "Progress(counter=" + counter + ")";
        }

        @Override
        public int hashCode() {
            // counter must be non-null here, since hashCode dereferences it while equals accepts
            // null.
            return this.counter.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Progress) {
                    Progress other = (Progress)o;
                    if (Intrinsics.areEqual(this.counter, other.counter)) {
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
