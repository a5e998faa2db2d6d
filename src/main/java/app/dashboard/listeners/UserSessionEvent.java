/*
 * Closed set of session events, each carrying a SessionRating: one for feedback and one for a
 * rating. Equality is by value of the carried rating, so two events of the same kind with equal
 * ratings compare equal.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import user.SessionRating;

public abstract class UserSessionEvent {

    /**
     * Event carrying a rating submitted as feedback.
     */
    public static final class FeedbackEvent extends UserSessionEvent {
        public final SessionRating feedback;

        public FeedbackEvent(SessionRating sessionRating) {
            super(null);
            this.feedback = sessionRating;
        }

        /**
         * Equal only to another FeedbackEvent whose feedback is equal. A null on both sides also
         * counts as equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeedbackEvent)) {
                return false;
            }
            FeedbackEvent feedbackEvent = (FeedbackEvent) obj;
            return Intrinsics.areEqual(this.feedback, feedbackEvent.feedback);
        }

        /**
         * Calls hashCode on the field directly, so a null feedback throws here even though equals
         * accepts null.
         */
        public int hashCode() {
            return this.feedback.hashCode();
        }

        public String toString() {
            return "UserSessionFeedback(feedback=" + this.feedback + ')';
        }
    }

    /**
     * Event carrying a session rating, compared and printed in the same way as FeedbackEvent.
     */
    public static final class RatingEvent extends UserSessionEvent {
        public final SessionRating rating;

        public RatingEvent(SessionRating sessionRating) {
            super(null);
            this.rating = sessionRating;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RatingEvent)) {
                return false;
            }
            RatingEvent ratingEvent = (RatingEvent) obj;
            return Intrinsics.areEqual(this.rating, ratingEvent.rating);
        }

        public int hashCode() {
            // As in FeedbackEvent, a null rating throws NullPointerException here.
            return this.rating.hashCode();
        }

        public String toString() {
            return "UserSessionRating(rating=" + this.rating + ')';
        }
    }

    public UserSessionEvent() {
    }

    /**
     * Constructor taking a marker argument that only delegates to the no-argument one. Both
     * subclasses call it with null.
     */
    public UserSessionEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
