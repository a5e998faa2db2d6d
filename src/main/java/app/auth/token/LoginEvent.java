/*
 * Defines the events fed to the login view model: a password fetch for an account, a login with
 * typed credentials, a migration start with a login method and via, and a reset. The data-carrying
 * events compare, hash and print by all their fields, hashing with a factor of 31, and Reset has
 * no fields and exposes a shared INSTANCE. AccountAndFilterDialogListener builds a
 * FetchPasswordFlow and hands it to LoginViewModel.handleEvent.
 */
package app.auth.token;

import com.gartedex.core.model.LoggedInUser;

import api.response.LoginMethod;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginEvent {

    public static final class FetchPasswordFlow extends LoginEvent {
        /**
         * Fields are public and mutable; changing one after the event is stored in a hash-based
         * collection changes its hashCode.
         */
        public String usernameOrEmail;
        public LoggedInUser loggedInUser;
        public boolean switchAccount;
        public boolean singleVpnAccount;
        public LoginMethod method;

        // Bits 4, 8 and 16 of defaults select the default switchAccount, singleVpnAccount and method.
        public FetchPasswordFlow(String usernameOrEmail, LoggedInUser loggedInUser, boolean switchAccount, boolean singleVpnAccount, LoginMethod method, int defaults) {
            super(null);
            // Defaults are applied before the null checks below, so a null method with bit 16 set
            // passes; with the mask 24 used in this package, switchAccount is kept,
            // singleVpnAccount becomes false and method becomes LoginMethod.Default.
            if ((defaults & 4) != 0) {
                switchAccount = false;
            }
            if ((defaults & 8) != 0) {
                singleVpnAccount = false;
            }
            if ((defaults & 16) != 0) {
                method = LoginMethod.Default.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(usernameOrEmail, "usernameOrEmail");
            Intrinsics.checkNotNullParameter(loggedInUser, "loggedInUser");
            Intrinsics.checkNotNullParameter(method, "method");
            this.usernameOrEmail = usernameOrEmail;
            this.loggedInUser = loggedInUser;
            this.switchAccount = switchAccount;
            this.singleVpnAccount = singleVpnAccount;
            this.method = method;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchPasswordFlow)) {
                return false;
            }
            FetchPasswordFlow fetchPasswordFlow = (FetchPasswordFlow) obj;
            // Booleans compare by value and the rest by areEqual, in the same field order as
            // hashCode.
            return Intrinsics.areEqual(this.usernameOrEmail, fetchPasswordFlow.usernameOrEmail) && Intrinsics.areEqual(this.loggedInUser, fetchPasswordFlow.loggedInUser) && this.switchAccount == fetchPasswordFlow.switchAccount && this.singleVpnAccount == fetchPasswordFlow.singleVpnAccount && Intrinsics.areEqual(this.method, fetchPasswordFlow.method);
        }

        public int hashCode() {
            // Each boolean adds 1 for true and 0 for false; for example switchAccount true and
            // singleVpnAccount false add 1 and then 0 between the multiplications by 31.
            int hashCode = ((this.usernameOrEmail.hashCode() * 31) + this.loggedInUser.hashCode()) * 31;
            int switchHash = this.switchAccount ? 1 : 0;
            int result = (hashCode + switchHash) * 31;
            int singleHash = this.singleVpnAccount ? 1 : 0;
            return ((result + singleHash) * 31) + this.method.hashCode();
        }

        public String toString() {
            return "FetchPasswordFlow(usernameOrEmail=" + this.usernameOrEmail + ", loggedInUser=" + this.loggedInUser + ", switchAccount=" + this.switchAccount + ", singleVpnAccount=" + this.singleVpnAccount + ", method=" + this.method + ")";
        }
    }

    public static final class LaunchLoginFlow extends LoginEvent {
        public String usernameOrEmail;
        public String password;

        /**
         * Neither argument is null-checked, yet hashCode dereferences both, so both must be
         * non-null before hashing.
         */
        public LaunchLoginFlow(String usernameOrEmail, String password) {
            super(null);
            this.usernameOrEmail = usernameOrEmail;
            this.password = password;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LaunchLoginFlow)) {
                return false;
            }
            LaunchLoginFlow launchLoginFlow = (LaunchLoginFlow) obj;
            return Intrinsics.areEqual(this.usernameOrEmail, launchLoginFlow.usernameOrEmail) && Intrinsics.areEqual(this.password, launchLoginFlow.password);
        }

        public int hashCode() {
            return (this.usernameOrEmail.hashCode() * 31) + this.password.hashCode();
        }

        public String toString() {
            return "LaunchLoginFlow(usernameOrEmail=" + this.usernameOrEmail + ", password=" + this.password + ")";
        }
    }

    public static final class LaunchMigrationFlow extends LoginEvent {
        public final String loginMethod;
        public final String loginVia;

        public LaunchMigrationFlow(String loginMethod, String loginVia) {
            super(null);
            // Both strings are checked for null at construction, so hashCode below can dereference
            // them.
            Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
            Intrinsics.checkNotNullParameter(loginVia, "loginVia");
            this.loginMethod = loginMethod;
            this.loginVia = loginVia;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LaunchMigrationFlow)) {
                return false;
            }
            LaunchMigrationFlow launchMigrationFlow = (LaunchMigrationFlow) obj;
            return Intrinsics.areEqual(this.loginMethod, launchMigrationFlow.loginMethod) && Intrinsics.areEqual(this.loginVia, launchMigrationFlow.loginVia);
        }

        public int hashCode() {
            return (this.loginMethod.hashCode() * 31) + this.loginVia.hashCode();
        }

        public String toString() {
            return "LaunchMigrationFlow(loginMethod=" + this.loginMethod + ", loginVia=" + this.loginVia + ")";
        }
    }

    public static final class Reset extends LoginEvent {
        /**
         * No equals override, so only this shared instance compares equal to itself.
         */
        public static final Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }

    /**
     * Every event passes a null marker here; the constructor does nothing else.
     */
    public LoginEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
