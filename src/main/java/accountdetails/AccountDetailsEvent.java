/*
 * Defines the events passed to the account-details view model. There are two: a data-free
 * singleton, and a request to load user info that carries a label for the caller that asked. Every
 * subclass constructor passes null as the marker argument to the base constructor.
 */
package accountdetails;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public abstract class AccountDetailsEvent {

    public AccountDetailsEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class EmptyEvent extends AccountDetailsEvent {
        public static final EmptyEvent INSTANCE = new EmptyEvent();

        public EmptyEvent() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class GetUserInfo extends AccountDetailsEvent {
        /**
         * Label for the caller that asked, such as "account detail" when the user switch is
         * chosen. It must be non-null, because hashCode calls it directly.
         */
        public String via;

        public GetUserInfo(String via) {
            super((DefaultConstructorMarker) null);
            this.via = via;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetUserInfo)) {
                return false;
            }
            // Intrinsics.areEqual treats two null labels as equal, so equals does not throw where
            // hashCode would.
            if (!Intrinsics.areEqual(this.via, ((GetUserInfo) obj).via)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.via.hashCode();
        }

        @Override
        public String toString() {
            return "GetUserInfo(via=" + this.via + ")";
        }
    }
}
