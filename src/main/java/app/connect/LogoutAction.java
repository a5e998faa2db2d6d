/*
 * Lists the outcomes a logout flow can report: continue, skip, log out with an optional reason, or
 * hand off to a login request with a method and source. Every subclass reaches the root's only
 * constructor, the marker one, by passing null.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;


public abstract class LogoutAction {
    public LogoutAction(DefaultConstructorMarker marker) {
    }

    public static final class Continue extends LogoutAction {
        public static final Continue INSTANCE = new Continue();

        public Continue() {
            super(null);
        }
    }

    public static final class Skip extends LogoutAction {
        public static final Skip INSTANCE = new Skip();

        public Skip() {
            super(null);
        }
    }

    public static final class Logout extends LogoutAction {

        /**
         * Nullable: equals, hashCode and toString all accept null, and hashCode maps null to 0.
         */
        public final String reason;

        public Logout(String reason) {
            super(null);
            this.reason = reason;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Logout)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((Logout) obj).reason);
        }

        public int hashCode() {
            String reason = this.reason;
            if (reason == null) {
                return 0;
            }
            return reason.hashCode();
        }

        public String toString() {
            return "Logout(reason=" + this.reason + ")";
        }
    }

    /**
     * Unlike Logout, this type keeps Object's equals and hashCode, so two requests with the same
     * strings are not equal.
     */
    public static final class LoginRequest extends LogoutAction {

        public final String loginMethod;

        public final String loginVia;

        public LoginRequest(String loginMethod, String loginVia) {
            super(null);
            // Both strings must be non-null; null fails here, at construction.
            Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
            Intrinsics.checkNotNullParameter(loginVia, "loginVia");
            this.loginMethod = loginMethod;
            this.loginVia = loginVia;
        }
    }
}
