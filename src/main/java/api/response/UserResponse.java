/*
 * Holds a Gson-mapped account lookup result (client id, login method, uuid and a list of VPN
 * accounts) and turns it into an AuthResult that says what the login flow should do next.
 * authenticate uses the number of accounts and the method to pick an unpaid, multiple-credentials,
 * paid or password-required result. loginWithPassword and loginWithDecryptKey finish a login from
 * the first account; the latter decrypts that account's secret to get the password. Every result
 * wraps a LoggedInUser built from these fields plus the chosen account's status, expiry reason,
 * billing cycle and payment gateway. LoginCredentials and VpnAccount are Parcelable and write and
 * read their fields in one fixed order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.android.VPNCredentials;
import com.google.gson.annotations.SerializedName;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.core.util.RsaDecryptor;
import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserResponse {
    /**
     * Numeric client id from the response; it is used only in equals, hashCode and toString.
     */
    @SerializedName(value = "client_id")
    private int clientId;
    /**
     * Login method string; authenticate treats the exact value "username" as already logged in,
     * and any other value as needing a password.
     */
    @SerializedName(value = "method")
    private String method;
    @SerializedName(value = "uuid")
    private String uuid;
    /**
     * Accounts returned for the user; the login methods read only the first entry, and
     * authenticate branches on the size of this list.
     */
    @SerializedName(value = "vpn_usernames")
    private List<VpnAccount> vpnAccounts;

    /**
     * Compares clientId, method, uuid and the account list in that order, stopping at the first
     * difference; the labelled blocks route identical references to true and an account-list
     * mismatch to false.
     */
    public final boolean equals(Object object) {
        block7: {
            block6: {
                if (this == object) break block6;
                if (!(object instanceof UserResponse)) {
                    return false;
                }
                UserResponse userResponse = (UserResponse)object;
                if (this.clientId != userResponse.clientId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.method, userResponse.method)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.uuid, userResponse.uuid)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.vpnAccounts, userResponse.vpnAccounts)) break block7;
            }
            return true;
        }
        return false;
    }

    /**
     * Chooses the next login step from this response and the password the user typed, which must
     * be non-null because the parameter check throws on null. No accounts gives UnPaidUser. More
     * than one account gives MultipleCredentialsFound with the multiple-usernames error string.
     * Exactly one account gives PaidUser when method is "username" and PasswordRequired otherwise.
     */
    public final AuthResult authenticate(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // Null when the list is empty, so each account field below falls back to the literal "not
        // found" instead of throwing.
        VpnAccount vpnAccount = CollectionsKt.firstOrNull(this.vpnAccounts);
        String username = vpnAccount != null ? vpnAccount.getUsername() : "not found";
        String status = vpnAccount != null ? vpnAccount.getStatus() : "not found";
        String expiryReason = vpnAccount != null ? vpnAccount.getExpiryReason() : "not found";
        String billingCycle = vpnAccount != null ? vpnAccount.getBillingCycle() : "not found";
        String paymentGateway = vpnAccount != null ? vpnAccount.getPaymentGateway() : "not found";
        // Built before the branch from the first account (or the "not found" placeholders) and the
        // full account list; only the multiple-accounts branch uses it.
        LoggedInUser loggedInUser2 = new LoggedInUser(true, this.method, this.uuid, new LoginCredentials(username, password), status, expiryReason, billingCycle, paymentGateway, null, false, null, this.vpnAccounts, false, false);
        AuthResult authResult;
        if (this.vpnAccounts.isEmpty()) {
            // With no accounts the user gets null credentials, empty strings for status, expiry
            // reason, billing cycle and payment gateway, a null account list, and the thirteenth
            // constructor flag set to true, which is set nowhere else in this class.
            authResult = new AuthResult.UserStatus.UnPaidUser(new LoggedInUser(true, this.method, this.uuid, null, "", "", "", "", null, false, null, null, true, false));
        } else if (this.vpnAccounts.size() > 1) {
            // The user still carries the first account's username and details, but all the
            // accounts are passed along so the caller can offer a choice.
            authResult = new AuthResult.MultipleCredentials.MultipleCredentialsFound(loggedInUser2, R.string.error_multiple_usernames_found);
        } else {
            VpnAccount onlyAccount = CollectionsKt.first(this.vpnAccounts);
            // Same field layout as the multiple-accounts user, but taken from the single account
            // through first(), which cannot fail here because the list size is exactly 1.
            LoggedInUser loggedInUser3 = new LoggedInUser(true, this.method, this.uuid, new LoginCredentials(onlyAccount.getUsername(), password), onlyAccount.getStatus(), onlyAccount.getExpiryReason(), onlyAccount.getBillingCycle(), onlyAccount.getPaymentGateway(), null, false, null, this.vpnAccounts, false, false);
            // Only an exact, case-sensitive match of "username" counts as logged in; for example a
            // method of "email" gives PasswordRequired carrying the same user.
            authResult = Intrinsics.areEqual(this.method, "username") ? new AuthResult.UserStatus.PaidUser(loggedInUser3) : new AuthResult.PasswordRequired(loggedInUser3);
        }
        return authResult;
    }

    /**
     * Completes login from the first account by decrypting its secret with the given decryptor and
     * using the result as the password. It always gives PaidUser, whatever the method is. The
     * previous user, which may be null, supplies only the email and the auto-login flag.
     */
    public final AuthResult loginWithDecryptKey(RsaDecryptor rsaDecryptor, LoggedInUser loggedInUser) {
        try {
            Intrinsics.checkNotNullParameter(rsaDecryptor, "decryptKey");
            // Kotlin's first() throws NoSuchElementException on an empty list, so this needs at
            // least one account.
            VpnAccount vpnAccount = CollectionsKt.first(this.vpnAccounts);
            // The decrypted secret becomes the password, and the stored username is kept
            // unchanged.
            LoginCredentials loginCredentials = new LoginCredentials(vpnAccount.getUsername(), rsaDecryptor.decryptRsa(vpnAccount.getSecret()));
            String email = loggedInUser != null ? loggedInUser.getEmail() : null;
            // A missing previous user or email becomes an empty email string, and the auto-login
            // flag defaults to false.
            LoggedInUser loggedInUser2 = new LoggedInUser(true, this.method, this.uuid, loginCredentials, vpnAccount.getStatus(), vpnAccount.getExpiryReason(), vpnAccount.getBillingCycle(), vpnAccount.getPaymentGateway(), null, false, email == null ? "" : email, this.vpnAccounts, false, loggedInUser != null ? loggedInUser.isMAAutoLoginAllowed() : false);
            return new AuthResult.UserStatus.PaidUser(loggedInUser2);
        } catch (Throwable throwable) {
            // Rethrows whatever was thrown, with its type unchanged, so checked exceptions from
            // decryption reach the caller without a throws clause or a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same as loginWithDecryptKey, but the caller supplies the password in plain form; it also
     * always gives PaidUser and needs at least one account, because of first().
     */
    public final AuthResult loginWithPassword(String password, LoggedInUser loggedInUser) {
        VpnAccount vpnAccount = CollectionsKt.first(this.vpnAccounts);
        String email = loggedInUser != null ? loggedInUser.getEmail() : null;
        LoggedInUser loggedInUser2 = new LoggedInUser(true, this.method, this.uuid, new LoginCredentials(vpnAccount.getUsername(), password), vpnAccount.getStatus(), vpnAccount.getExpiryReason(), vpnAccount.getBillingCycle(), vpnAccount.getPaymentGateway(), null, false, email == null ? "" : email, this.vpnAccounts, false, loggedInUser != null ? loggedInUser.isMAAutoLoginAllowed() : false);
        return new AuthResult.UserStatus.PaidUser(loggedInUser2);
    }

    public final int hashCode() {
        // Chains four fields with the factor 31; for example clientId 2 with method, uuid and list
        // hashes of 1, 1 and 1 gives ((2*31+1)*31+1)*31+1 = 60574. method, uuid and vpnAccounts
        // must be non-null here.
        return ((this.clientId * 31 + this.method.hashCode()) * 31 + this.uuid.hashCode()) * 31 + this.vpnAccounts.hashCode();
    }

    public final String toString() {
        return "UserResponse(clientId=" + this.clientId + ", method=" + this.method + ", uuid=" + this.uuid + ", vpnAccounts=" + this.vpnAccounts + ")";
    }

    // Rethrows checked exceptions from decryption without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast only satisfies the compiler; because of erasure, the original
        // throwable is thrown unchanged, and the declared RuntimeException return type lets
        // callers write "throw sneakyThrow(...)".
        throw (T) throwable;
    }

    /**
     * Mutable username/password pair that is Gson-mapped and Parcelable, stored inside
     * LoggedInUser. Either field may be null.
     */
    public static final class LoginCredentials
            implements Parcelable {
        /**
         * Android looks for this static CREATOR field when it rebuilds instances from a Parcel.
         */
        public static final Parcelable.Creator<LoginCredentials> CREATOR = new Creator();
        @SerializedName(value = "password")
        private String password;
        @SerializedName(value = "username")
        private String username;

        public LoginCredentials(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getUsername() {
            return this.username;
        }

        public final void setPassword(String password) {
            this.password = password;
        }

        public final void setUsername(String username) {
            this.username = username;
        }

        /**
         * Swaps a null username or password for an empty string, so the VPN credential object
         * always gets two non-null strings.
         */
        public final VPNCredentials toVpnCredentials() {
            String username = this.username;
            if (username == null) {
                username = "";
            }
            String password = this.password;
            if (password == null) {
                password = "";
            }
            return new VPNCredentials(username, password);
        }

        public final int describeContents() {
            return 0;
        }

        /**
         * Both fields are compared null-safely, so two instances with null usernames and equal
         * passwords are equal.
         */
        public final boolean equals(Object object) {
            block5:
            {
                if (this == object) break block5;
                if (!(object instanceof LoginCredentials)) {
                    return false;
                }
                object = (LoginCredentials) object;
                if (!Intrinsics.areEqual(this.username, ((LoginCredentials) object).username)) {
                    return false;
                }
                return Intrinsics.areEqual(this.password, ((LoginCredentials) object).password);
            }
            return true;
        }

        /**
         * Null fields count as hash 0; for example a null username with password "a" (hash 97)
         * gives 0*31+97 = 97.
         */
        public final int hashCode() {
            String value = this.username;
            int passwordHash = 0;
            int usernameHash = value == null ? 0 : value.hashCode();
            value = this.password;
            if (value != null) {
                passwordHash = value.hashCode();
            }
            return usernameHash * 31 + passwordHash;
        }

        public final String toString() {
            return "VPNCredentials(username=" + this.username + ", password=" + this.password + ")";
        }

        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Username is written before password, and createFromParcel reads them back in that
            // same order, so reordering either side swaps the two values.
            parcel.writeString(this.username);
            parcel.writeString(this.password);
        }

        public static final class Creator
          implements Parcelable.Creator<UserResponse.LoginCredentials> {
            @Override
            public UserResponse.LoginCredentials createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the first readString is the username
                // and the second is the password, which matches writeToParcel.
                return new UserResponse.LoginCredentials(parcel.readString(), parcel.readString());
            }

            @Override
            public UserResponse.LoginCredentials[] newArray(int size) {
                return new UserResponse.LoginCredentials[size];
            }
        }

    }

    /**
     * Base of the login outcomes that authenticate and the login methods return. Its subclasses
     * are the multiple-credentials, paid, unpaid and password-required cases, and each one except
     * the abstract groups holds a LoggedInUser.
     */
    public static abstract class AuthResult {
        /**
         * The marker parameter is unused; every subclass passes null.
         */
        public AuthResult(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static abstract class MultipleCredentials
                extends AuthResult {
            /**
             * Ignores its user and message arguments; MultipleCredentialsFound stores its own
             * copies.
             */
            public MultipleCredentials(LoggedInUser loggedInUser, int message, DefaultConstructorMarker defaultConstructorMarker) {
                super(null);
            }

            /**
             * Holds the user built from the first account together with the full account list,
             * plus a string resource id for the message to show.
             */
            public static final class MultipleCredentialsFound
                    extends MultipleCredentials {
                public final LoggedInUser loggedInUser;
                public final int message;

                public MultipleCredentialsFound(LoggedInUser loggedInUser, int message) {
                    super(loggedInUser, message, null);
                    this.loggedInUser = loggedInUser;
                    this.message = message;
                }

                public final boolean equals(Object object) {
                    block4:
                    {
                        if (this == object) break block4;
                        if (!(object instanceof MultipleCredentialsFound)) {
                            return false;
                        }
                        object = (MultipleCredentialsFound) object;
                        if (!Intrinsics.areEqual(this.loggedInUser, ((MultipleCredentialsFound) object).loggedInUser)) {
                            return false;
                        }
                        return this.message == ((MultipleCredentialsFound) object).message;
                    }
                    return true;
                }

                public final int hashCode() {
                    // Reads loggedInUser directly, so it must be non-null; the message id is added
                    // after multiplying the user's hash by 31.
                    return this.loggedInUser.hashCode() * 31 + this.message;
                }

                public final String toString() {
                    LoggedInUser loggedInUser = this.loggedInUser;
                    int message = this.message;
                    return "MultipleCredentialsFound(loggedInUser=" + loggedInUser + ", message=" + message + ")";
                }
            }

        }

        public static abstract class UserStatus
                extends AuthResult {
            public UserStatus(DefaultConstructorMarker defaultConstructorMarker) {
                super(null);
            }

            /**
             * Successful login result. authenticate gives it only for the "username" method, and
             * both login methods always give it.
             */
            public static final class PaidUser
                    extends UserStatus {
                public final LoggedInUser loggedInUser;

                public PaidUser(LoggedInUser loggedInUser) {
                    super(null);
                    this.loggedInUser = loggedInUser;
                }

                public final boolean equals(Object object) {
                    if (this == object) {
                        return true;
                    }
                    if (!(object instanceof PaidUser)) {
                        return false;
                    }
                    object = (PaidUser) object;
                    return Intrinsics.areEqual(this.loggedInUser, ((PaidUser) object).loggedInUser);
                }

                public final int hashCode() {
                    return this.loggedInUser.hashCode();
                }

                public final String toString() {
                    return "PaidUser(loggedInUser=" + this.loggedInUser + ")";
                }
            }

            /**
             * Result for a response with no accounts; its user has no credentials and no account
             * list.
             */
            public static final class UnPaidUser
                    extends UserStatus {
                public final LoggedInUser loggedInUser;

                public UnPaidUser(LoggedInUser loggedInUser) {
                    super(null);
                    this.loggedInUser = loggedInUser;
                }

                public final boolean equals(Object object) {
                    if (this == object) {
                        return true;
                    }
                    if (!(object instanceof UnPaidUser)) {
                        return false;
                    }
                    object = (UnPaidUser) object;
                    return Intrinsics.areEqual(this.loggedInUser, ((UnPaidUser) object).loggedInUser);
                }

                public final int hashCode() {
                    return this.loggedInUser.hashCode();
                }

                public final String toString() {
                    return "UnPaidUser(loggedInUser=" + this.loggedInUser + ")";
                }
            }

        }

        /**
         * Result for a single account whose method is not "username"; the caller is expected to
         * finish with loginWithPassword or loginWithDecryptKey.
         */
        public static final class PasswordRequired
                extends AuthResult {
            public final LoggedInUser loggedInUser;

            public PasswordRequired(LoggedInUser loggedInUser) {
                super(null);
                this.loggedInUser = loggedInUser;
            }

            public final boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof PasswordRequired)) {
                    return false;
                }
                object = (PasswordRequired) object;
                return Intrinsics.areEqual(this.loggedInUser, ((PasswordRequired) object).loggedInUser);
            }

            public final int hashCode() {
                return this.loggedInUser.hashCode();
            }

            public final String toString() {
                return "PasswordRequired(loggedInUser=" + this.loggedInUser + ")";
            }
        }

    }

    /**
     * One VPN account from the response. All string fields except secret are required to be
     * non-null, and checked is the only field that can change after construction.
     */
    public static final class VpnAccount
            implements Parcelable {
        public static final Parcelable.Creator<VpnAccount> CREATOR = new Creator();
        @SerializedName(value = "billing_cycle")
        private final String billingCycle;
        /**
         * Changed through setChecked and included in equals and hashCode, so flipping it changes
         * an account's hash while the account sits in a hashed collection.
         */
        @SerializedName(value = "checked")
        private boolean checked;
        @SerializedName(value = "expiry_date")
        private final String expiryDate;
        @SerializedName(value = "expiry_reason")
        private final String expiryReason;
        @SerializedName(value = "hosting_id")
        private final String hostingId;
        @SerializedName(value = "payment_gateway")
        private final String paymentGateway;
        /**
         * Encrypted password that loginWithDecryptKey decrypts; it may be null and is the only
         * string field the constructor does not check.
         */
        @SerializedName(value = "secret")
        private final String secret;
        @SerializedName(value = "status")
        private final String status;
        @SerializedName(value = "username")
        private final String username;

        /**
         * Throws on a null value for any of the seven checked fields, so a Parcel or Gson object
         * lacking one of them cannot be rebuilt through this constructor.
         */
        public VpnAccount(String expiryDate, String billingCycle, String paymentGateway, String status, String expiryReason, String hostingId, String username, String secret, boolean checked) {
            Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
            Intrinsics.checkNotNullParameter(billingCycle, "billingCycle");
            Intrinsics.checkNotNullParameter(paymentGateway, "paymentGateway");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(expiryReason, "expiryReason");
            Intrinsics.checkNotNullParameter(hostingId, "hostingId");
            Intrinsics.checkNotNullParameter(username, "username");
            this.expiryDate = expiryDate;
            this.billingCycle = billingCycle;
            this.paymentGateway = paymentGateway;
            this.status = status;
            this.expiryReason = expiryReason;
            this.hostingId = hostingId;
            this.username = username;
            this.secret = secret;
            this.checked = checked;
        }

        public final int describeContents() {
            return 0;
        }

        /**
         * All nine fields must match; the string fields are compared in declaration order, and
         * secret may be null on either side.
         */
        public final boolean equals(Object object) {
            block11:
            {
                block10:
                {
                    if (this == object) break block10;
                    if (!(object instanceof VpnAccount)) {
                        return false;
                    }
                    VpnAccount vpnAccount = (VpnAccount)object;
                    if (!Intrinsics.areEqual(this.expiryDate, vpnAccount.expiryDate)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.billingCycle, vpnAccount.billingCycle)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.paymentGateway, vpnAccount.paymentGateway)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.status, vpnAccount.status)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.expiryReason, vpnAccount.expiryReason)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.hostingId, vpnAccount.hostingId)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.username, vpnAccount.username)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.secret, vpnAccount.secret)) {
                        return false;
                    }
                    // A different checked flag leaves the outer block and returns false; reaching
                    // the end without a difference returns true.
                    if (this.checked != vpnAccount.checked) break block11;
                }
                return true;
            }
            return false;
        }

        public final String getBillingCycle() {
            return this.billingCycle;
        }

        public final boolean getChecked() {
            return this.checked;
        }

        public final String getExpiryReason() {
            return this.expiryReason;
        }

        public final String getPaymentGateway() {
            return this.paymentGateway;
        }

        public final String getSecret() {
            return this.secret;
        }

        public final String getStatus() {
            return this.status;
        }

        public final String getUsername() {
            return this.username;
        }

        public final int hashCode() {
            // Folds the seven required strings, then secret (0 when null), each step multiplied by
            // 31, and multiplies the total by 31 once more to make room for checked.
            int result = (((((((this.expiryDate.hashCode() * 31 + this.billingCycle.hashCode()) * 31 + this.paymentGateway.hashCode()) * 31 + this.status.hashCode()) * 31 + this.expiryReason.hashCode()) * 31 + this.hostingId.hashCode()) * 31 + this.username.hashCode()) * 31 + (this.secret == null ? 0 : this.secret.hashCode())) * 31;
            // checked adds 1 when true and 0 when false, so two accounts that differ only in that
            // flag hash one apart.
            return result + (this.checked ? 1 : 0);
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        public final String toString() {
            return "VpnAccount(expiryDate=" + this.expiryDate + ", billingCycle=" + this.billingCycle + ", paymentGateway=" + this.paymentGateway + ", status=" + this.status + ", expiryReason=" + this.expiryReason + ", hostingId=" + this.hostingId + ", username=" + this.username + ", secret=" + this.secret + ", checked=" + this.checked + ")";
        }

        /**
         * Writes the eight strings in constructor order and then checked as an int;
         * createFromParcel depends on this exact order.
         */
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeString(this.expiryDate);
            parcel.writeString(this.billingCycle);
            parcel.writeString(this.paymentGateway);
            parcel.writeString(this.status);
            parcel.writeString(this.expiryReason);
            parcel.writeString(this.hostingId);
            parcel.writeString(this.username);
            parcel.writeString(this.secret);
            // Parcel stores the boolean as 1 for true and 0 for false.
            parcel.writeInt(this.checked ? 1 : 0);
        }

        public static final class Creator
                implements Parcelable.Creator<VpnAccount> {
            @Override
            public VpnAccount createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the eight strings in constructor order and turns any nonzero int back into
                // true for checked; a null in one of the seven required slots makes the
                // constructor throw.
                return new VpnAccount(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }

            @Override
            public VpnAccount[] newArray(int size) {
                return new VpnAccount[size];
            }
        }

    }

}
