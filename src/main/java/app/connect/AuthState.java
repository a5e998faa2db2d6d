/*
 * Represents the authentication state as three cases: a password is still required for a user, one
 * of several VPN accounts must be chosen, or authentication is complete. The two cases carrying
 * data compare and hash by their single field, so equals can tell whether a new state matches the
 * current one. Authenticated is a singleton compared by identity.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.gartedex.core.model.LoggedInUser;

import java.util.List;

import api.response.UserResponse;

/**
 * Each subclass reaches the root by passing null to the marker constructor.
 */
public abstract class AuthState {
    public AuthState() {
    }

    public static final class PasswordRequired extends AuthState {
        public final LoggedInUser loggedInUser;

        /**
         * loggedInUser is not null-checked here, but hashCode calls it directly, so this state can
         * only be hashed when it holds a user.
         */
        public PasswordRequired(LoggedInUser loggedInUser) {
            super(null);
            this.loggedInUser = loggedInUser;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof PasswordRequired) && Intrinsics.areEqual(this.loggedInUser, ((PasswordRequired) other).loggedInUser);
        }

        public int hashCode() {
            return this.loggedInUser.hashCode();
        }

        public String toString() {
            return "PasswordRequired(loggedInUser=" + this.loggedInUser + ")";
        }
    }

    public AuthState(DefaultConstructorMarker marker) {
    }

    public static final class AccountSelectionRequired extends AuthState {
        public final List<UserResponse.VpnAccount> userVpnAccounts;

        /**
         * The list is stored as given, not copied, so later changes by the holder of the list show
         * through equals, hashCode and toString; it must be non-null for hashCode to work.
         */
        public AccountSelectionRequired(List<UserResponse.VpnAccount> userVpnAccounts) {
            super(null);
            this.userVpnAccounts = userVpnAccounts;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof AccountSelectionRequired) && Intrinsics.areEqual(this.userVpnAccounts, ((AccountSelectionRequired) other).userVpnAccounts);
        }

        public int hashCode() {
            return this.userVpnAccounts.hashCode();
        }

        public String toString() {
            return "AccountSelectionRequired(userVpnAccounts=" + this.userVpnAccounts + ")";
        }
    }

    public static final class Authenticated extends AuthState {
        /**
         * Shared instance with no equals override, so equality is identity.
         */
        public static final Authenticated INSTANCE = new Authenticated();

        public Authenticated() {
            super(null);
        }
    }
}
