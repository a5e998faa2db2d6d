/*
 * Result of a billing step as one of two kinds: StatusResult, pairing a BillingStatus with a
 * message, and SilentResult, carrying only a message. StatusResult keeps Object's identity
 * equality, so two with equal fields are still unequal, while SilentResult compares, hashes and
 * prints by its message.
 */
package app.billing;

import java.util.Objects;


public abstract class BillingResult {
    public BillingResult() {}

    public static final class StatusResult extends BillingResult {
        public final BillingStatus status;
        public final String message;

        public StatusResult(BillingStatus status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    public static final class SilentResult extends BillingResult {
        public final String message;

        public SilentResult(String message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SilentResult)) {
                return false;
            }
            SilentResult other = (SilentResult) o;
            if (!Objects.equals(message, other.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Needs a non-null message, since it is dereferenced here; equal messages give equal
            // hashes, as equals requires.
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "Silent(message=" + message + ")";
        }
    }
}
