package app.dashboard.callbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Two stateless outcomes, Closed and Dismissed, each exposed as a singleton INSTANCE; with no
 * fields or equals override, callers tell them apart by type or identity.
 */
public abstract class RatingCloseListener {

    public static final class Closed extends RatingCloseListener {
        public static final Closed INSTANCE = new Closed();

        public Closed() {
            super(null);
        }
    }

    public static final class Dismissed extends RatingCloseListener {
        public static final Dismissed INSTANCE = new Dismissed();

        public Dismissed() {
            super(null);
        }
    }

    public RatingCloseListener() {
    }

    public RatingCloseListener(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
