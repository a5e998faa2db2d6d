/*
 * Holds one user record that Gson reads from JSON under the @SerializedName keys, and moves it
 * between Android components as a Parcelable. resolveLogin reads the record's data type and
 * subscription to build a list of VpnAccount values. It then returns an UnPaidUser,
 * MultipleCredentialsFound or PasswordRequired result, chosen by how many accounts it found. Most
 * fields may be null, but the main constructor checks that preferredLanguages and registrations
 * are non-null, and hashCode and writeToParcel rely on that. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and presence flags, or a round trip
 * reads each later field from the wrong place.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gartedex.core.atom.bpc.ParcelListHelper;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.huawei.free.vpn.proxy.R;
import api.response.UserResponse.AuthResult;
import api.response.UserResponse.LoginCredentials;
import api.response.UserResponse.VpnAccount;

import java.util.ArrayList;
import java.util.Iterator;

public final class User implements Parcelable {
    /**
     * Nullable Boolean, so writeToParcel sends a presence flag before its value.
     */
    @SerializedName("active")
    private final Boolean active;

    @SerializedName("connectorId")
    private final String connectorId;

    /**
     * Source of the account code, the auto-login flag and the subscription lists that resolveLogin
     * reads; when it is null, resolveLogin finds no accounts and returns UnPaidUser.
     */
    @SerializedName("data")
    private final UserData data;

    @SerializedName("email")
    private final String email;

    @SerializedName("encryptionScheme")
    private final String encryptionScheme;

    @SerializedName("firstName")
    private final String firstName;

    @SerializedName("fullName")
    private final String fullName;

    /**
     * Filled from the JSON key "id", and toString prints it under that label too.
     */
    @SerializedName("id")
    private final String userId;

    @SerializedName("insertInstant")
    private final String insertInstant;

    @SerializedName("lastLoginInstant")
    private final String lastLoginInstant;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("lastUpdateInstant")
    private final String lastUpdateInstant;

    @SerializedName("middleName")
    private final String middleName;

    @SerializedName("passwordChangeRequired")
    private final Boolean passwordChangeRequired;

    @SerializedName("passwordLastUpdateInstant")
    private final String passwordLastUpdateInstant;

    /**
     * Never null after construction: the main constructor's null check throws on null, and the
     * mask constructor puts in a new empty list when bit 32768 is set.
     */
    @SerializedName("preferredLanguages")
    private final ArrayList<String> preferredLanguages;

    /**
     * Same rule as preferredLanguages, with mask bit 65536; in the parcel its size is written
     * before its elements.
     */
    @SerializedName("registrations")
    private final ArrayList<Registrations> registrations;

    @SerializedName("tenantId")
    private final String tenantId;

    /**
     * A null value is stored as is; only the mask constructor supplies a default object.
     */
    @SerializedName("twoFactor")
    private final TwoFactorMethods twoFactor;

    @SerializedName("usernameStatus")
    private final String usernameStatus;

    @SerializedName("verified")
    private final Boolean verified;

    /**
     * Only the two lists are null-checked; every other argument may be null and is stored as
     * given, with the lists kept by reference.
     */
    public User(final Boolean active, final String connectorId, final UserData data, final String email, final String encryptionScheme, final String firstName, final String fullName, final String userId, final String insertInstant, final String lastLoginInstant, final String lastName, final String lastUpdateInstant, final String middleName, final Boolean passwordChangeRequired, final String passwordLastUpdateInstant, final ArrayList<String> preferredLanguages, final ArrayList<Registrations> registrations, final String tenantId, final TwoFactorMethods twoFactor, final String usernameStatus, final Boolean verified) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredLanguages, "preferredLanguages");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registrations, "registrations");
        this.active = active;
        this.connectorId = connectorId;
        this.data = data;
        this.email = email;
        this.encryptionScheme = encryptionScheme;
        this.firstName = firstName;
        this.fullName = fullName;
        this.userId = userId;
        this.insertInstant = insertInstant;
        this.lastLoginInstant = lastLoginInstant;
        this.lastName = lastName;
        this.lastUpdateInstant = lastUpdateInstant;
        this.middleName = middleName;
        this.passwordChangeRequired = passwordChangeRequired;
        this.passwordLastUpdateInstant = passwordLastUpdateInstant;
        this.preferredLanguages = preferredLanguages;
        this.registrations = registrations;
        this.tenantId = tenantId;
        this.twoFactor = twoFactor;
        this.usernameStatus = usernameStatus;
        this.verified = verified;
    }

    /**
     * Builds an AuthResult from this user and the given password. The data type picks the account
     * list: "b2c" reads getB2c() and "b2b" reads getB2b(). Any other type, or a missing data,
     * subscription or list, keeps kotlin.collections.CollectionsKt.emptyList(). No accounts gives UnPaidUser, more than one gives
     * MultipleCredentialsFound, and exactly one gives PasswordRequired.
     */
    public final AuthResult resolveLogin(String password) {
        // Assigned for each account inside the loop below and read only there.
        String status;

        // Collects one VpnAccount per subscription entry, in the order of the source list; its
        // size decides which result is returned.
        ArrayList<VpnAccount> vpnAccounts = new ArrayList<>();
        UserData userData = this.data;
        // Null when data is null; null matches neither "b2c" nor "b2b" in the null-safe checks
        // below, so the default empty list is kept.
        String userDataType = userData == null ? null : userData.getType();

        // Default for unknown types and missing lists, so the loop below always gets a non-null
        // Iterable.
        Object vpnAccountRaw = kotlin.collections.CollectionsKt.emptyList();
        if (kotlin.jvm.internal.Intrinsics.areEqual(userDataType, "b2c")) {
            // Is b2c user
            Subscription userDataSubscription = this.data.getSubscription();
            // this.data is non-null here because the type came from it; a null subscription or a
            // null b2c list both end as the empty list, so the user is then treated as having no
            // accounts.
            vpnAccountRaw = (userDataSubscription == null) ? null : userDataSubscription.getB2c();
            if (vpnAccountRaw == null) {
                vpnAccountRaw = kotlin.collections.CollectionsKt.emptyList();
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(userDataType, "b2b")) {
            // Is b2b user
            Subscription userDataSubscription = this.data.getSubscription();
            // Same fallback as the b2c branch, reading the b2b list instead; its elements are
            // still read as B2cSubscription in the loop.
            vpnAccountRaw = (userDataSubscription == null) ? null : userDataSubscription.getB2b();
            if (vpnAccountRaw == null) {
                vpnAccountRaw = kotlin.collections.CollectionsKt.emptyList();
            }
        }
        // The list is held as Object so that either branch's list fits; each element is cast to
        // B2cSubscription, so an element of any other type throws ClassCastException.
        Iterable vpnAccounts2 = (Iterable) vpnAccountRaw;
        Iterator it = vpnAccounts2.iterator();
        while (it.hasNext()) {
            B2cSubscription item = (B2cSubscription) it.next();

            String expiry = item.getExpiry();
            String billingCycle = item.getBillingCycle();
            String paymentGateway = item.getPaymentGateway();
            status = item.getStatus();

            // Each null string becomes "" so that later reads need no null checks, and the last
            // two arguments are fixed at "" and false. Example: expiry null and billingCycle
            // "monthly" give an account whose expiry is "" and whose billing cycle is "monthly".
            vpnAccounts.add(new VpnAccount(
                    expiry != null ? expiry : "",
                    billingCycle != null ? billingCycle : "",
                    paymentGateway != null ? paymentGateway : "",
                    status != null ? status : "",
                    item.getExpiryReason() != null ? item.getExpiryReason() : "",
                    item.getHostingId() != null ? item.getHostingId() : "",
                    item.getVpnUsername() != null ? item.getVpnUsername() : "",
                    "",
                    false
            ));
        }

        // firstOrNull gives null for an empty list, and each field read below then falls back to
        // null and then to "".
        VpnAccount vpnAccount = (VpnAccount) kotlin.collections.CollectionsKt.firstOrNull(vpnAccounts);
        // A missing data or a missing account code both become "".
        String accountCode = userData == null ? null : userData.getAccountCode();
        if (accountCode == null) {
            accountCode = "";
        }
        // Pairs the first account's username with the password; with no accounts the username is
        // null.
        LoginCredentials credentials = new LoginCredentials(vpnAccount == null ? null : vpnAccount.getUsername(), password);
        String status2 = vpnAccount == null ? null : vpnAccount.getStatus();
        if (status2 == null) {
            status2 = "";
        }
        String expiryReason = vpnAccount == null ? null : vpnAccount.getExpiryReason();
        if (expiryReason == null) {
            expiryReason = "";
        }
        String billingCycle2 = vpnAccount == null ? null : vpnAccount.getBillingCycle();
        if (billingCycle2 == null) {
            billingCycle2 = "";
        }
        String paymentGateway = vpnAccount == null ? null : vpnAccount.getPaymentGateway();
        if (paymentGateway == null) {
            paymentGateway = "";
        }
        String email = this.email;
        String accountEmail = email != null ? email : "";
        // Boxed so that a missing data can be replaced by false; the cast back to Boolean below
        // relies on the value being a Boolean.
        Object isMaAutoLoginAllowed = userData == null ? null : userData.isMaAutoLoginAllowed();
        if (isMaAutoLoginAllowed == null) {
            isMaAutoLoginAllowed = false;
        }
        // Built from the first account whatever the count, but returned only by the
        // MultipleCredentialsFound branch, where it still lists every account through vpnAccounts.
        LoggedInUser user = new LoggedInUser(
                true,
                "email",
                accountCode,
                credentials,
                status2,
                expiryReason,
                billingCycle2,
                paymentGateway,
                (UserProfileResponse) null,
                false,
                accountEmail,
                vpnAccounts,
                false,
                ((Boolean) isMaAutoLoginAllowed).booleanValue()
            );
        // No accounts: the result carries no credentials, empty status fields and an empty list instead
        // of vpnAccounts. It passes true in the thirteenth position, where the other two results
        // pass false.
        if (vpnAccounts.isEmpty()) {
            // Recomputed from data with the same fallback as accountCode above, so the two values
            // match.
            String unpaidAccountCode = userData == null ? null : userData.getAccountCode();
            if (unpaidAccountCode == null) {
                unpaidAccountCode = "";
            }
            // The result gets a new empty Kotlin list rather than vpnAccounts; both are empty at
            // this point.
            java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
            String email2 = this.email;
            if (email2 == null) {
                email2 = "";
            }

            Object isMaAutoLoginAllowed2 = userData == null ? null : userData.isMaAutoLoginAllowed();
            if (isMaAutoLoginAllowed2 == null) {
                isMaAutoLoginAllowed2 = false;
            }
            LoggedInUser unpaid = new LoggedInUser(
                    true,
                    "email",
                    unpaidAccountCode,
                    null,
                    "",
                    "",
                    "",
                    "",
                    (UserProfileResponse) null,
                    false,
                    email2,
                    emptyList,
                    true,
                    ((Boolean) isMaAutoLoginAllowed2).booleanValue()
            );
            // Reached for a null data, an unknown type, or a b2c or b2b user whose list is missing
            // or empty.
            return new AuthResult.UserStatus.UnPaidUser(unpaid);
        }
        // Example: a b2c user with two subscription entries reaches this branch and gets the error
        // string resource along with user, whose credentials hold the first entry's username.
        if (vpnAccounts.size() > 1) {
            return new AuthResult.MultipleCredentials.MultipleCredentialsFound(user, R.string.error_multiple_usernames_found);
        } else {
            // The list has exactly one element here, so first, which throws only on an empty list,
            // returns it.
            final VpnAccount onlyVpnAccount = (VpnAccount) kotlin.collections.CollectionsKt.first(vpnAccounts);
            String singleAccountCode = userData == null ? null : userData.getAccountCode();
            if (singleAccountCode == null) {
                singleAccountCode = "";
            }
            // Reads the single account's fields directly, without the "" fallbacks used for the
            // first-account values above.
            LoginCredentials credentials2 = new LoginCredentials(onlyVpnAccount.getUsername(), password);
            String status3 = onlyVpnAccount.getStatus();
            String billingCycle3 = onlyVpnAccount.getBillingCycle();
            String expiryReason2 = onlyVpnAccount.getExpiryReason();
            String paymentGateway2 = onlyVpnAccount.getPaymentGateway();
            String email3 = this.email;
            if (email3 == null) {
                email3 = "";
            }

            // A missing data gives false; the result is kept in the outer isMaAutoLoginAllowed
            // variable, which the constructor call below reads.
            Object isMaAutoLoginAllowed3 = userData == null ? null : userData.isMaAutoLoginAllowed();
            if (isMaAutoLoginAllowed3 == null) {
                isMaAutoLoginAllowed = (Object) false;
            } else {
                isMaAutoLoginAllowed = isMaAutoLoginAllowed3;
            }
            // Example: one b2c entry with vpnUsername "u1" gives PasswordRequired, whose
            // credentials pair "u1" with the password argument.
            AuthResult.PasswordRequired passwordRequired = new AuthResult.PasswordRequired(new LoggedInUser(
                    true,
                    "email",
                    singleAccountCode,
                    credentials2,
                    status3,
                    expiryReason2,
                    billingCycle3,
                    paymentGateway2,
                    (UserProfileResponse) null,
                    false,
                    email3,
                    vpnAccounts,
                    false,
                    ((Boolean) isMaAutoLoginAllowed).booleanValue()
            ));
            return passwordRequired;
        }
    }

    public final UserData getData() {
        return data;
    }

    public final String getEmail() {
        return email;
    }

    /**
     * 2097151 is 2^21 - 1 and sets one mask bit for each of the 21 fields, so data, both lists and
     * twoFactor get default objects and every other field is null.
     */
    public User() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097151);
    }

    /**
     * Only mask bits 4 (data), 32768 (preferredLanguages), 65536 (registrations) and 262144
     * (twoFactor) are checked. A set bit supplies a default object and a clear bit keeps the passed value.
     */
    public User(Boolean active, String connectorId, UserData data, String email, String encryptionScheme, String firstName, String fullName, String userId, String insertInstant, String lastLoginInstant, String lastName, String lastUpdateInstant, String middleName, Boolean passwordChangeRequired, String passwordLastUpdateInstant, ArrayList preferredLanguages, ArrayList registrations, String tenantId, TwoFactorMethods twoFactor, String usernameStatus, Boolean verified, int mask) {
        // With a clear bit the passed value is used as is, so a null list with its bit clear
        // reaches the main constructor and fails its null check. The default UserData is built
        // with mask 63, and the default TwoFactorMethods with mask 3.
        this(
                active,
                connectorId,
                (mask & 4) != 0 ? new UserData(null, null, false, null, null, null, 63) : data,
                email,
                encryptionScheme,
                firstName,
                fullName,
                userId,
                insertInstant,
                lastLoginInstant,
                lastName,
                lastUpdateInstant,
                middleName,
                passwordChangeRequired,
                passwordLastUpdateInstant,
                (mask & 32768) != 0 ? new ArrayList() : preferredLanguages,
                (mask & 65536) != 0 ? new ArrayList() : registrations,
                tenantId,
                (mask & 262144) != 0 ? new TwoFactorMethods(null, null, 3) : twoFactor,
                usernameStatus,
                verified
        );
    }

    @Override
    public int describeContents() {
        // Returns 0, since no field needs the special-object flags that describeContents can
        // report.
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof User)) {
            return false;
        }
        final User that = (User) other;
        // Compares all 21 fields with null-safe equality, lists element by element; it must stay
        // in step with hashCode so that equal users hash alike.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.active, that.active) && kotlin.jvm.internal.Intrinsics.areEqual(this.connectorId, that.connectorId) && kotlin.jvm.internal.Intrinsics.areEqual(this.data, that.data) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, that.email) && kotlin.jvm.internal.Intrinsics.areEqual(this.encryptionScheme, that.encryptionScheme) && kotlin.jvm.internal.Intrinsics.areEqual(this.firstName, that.firstName) && kotlin.jvm.internal.Intrinsics.areEqual(this.fullName, that.fullName) && kotlin.jvm.internal.Intrinsics.areEqual(this.userId, that.userId) && kotlin.jvm.internal.Intrinsics.areEqual(this.insertInstant, that.insertInstant) && kotlin.jvm.internal.Intrinsics.areEqual(this.lastLoginInstant, that.lastLoginInstant) && kotlin.jvm.internal.Intrinsics.areEqual(this.lastName, that.lastName) && kotlin.jvm.internal.Intrinsics.areEqual(this.lastUpdateInstant, that.lastUpdateInstant) && kotlin.jvm.internal.Intrinsics.areEqual(this.middleName, that.middleName) && kotlin.jvm.internal.Intrinsics.areEqual(this.passwordChangeRequired, that.passwordChangeRequired) && kotlin.jvm.internal.Intrinsics.areEqual(this.passwordLastUpdateInstant, that.passwordLastUpdateInstant) && kotlin.jvm.internal.Intrinsics.areEqual(this.preferredLanguages, that.preferredLanguages) && kotlin.jvm.internal.Intrinsics.areEqual(this.registrations, that.registrations) && kotlin.jvm.internal.Intrinsics.areEqual(this.tenantId, that.tenantId) && kotlin.jvm.internal.Intrinsics.areEqual(this.twoFactor, that.twoFactor) && kotlin.jvm.internal.Intrinsics.areEqual(this.usernameStatus, that.usernameStatus) && kotlin.jvm.internal.Intrinsics.areEqual(this.verified, that.verified);
    }

    @Override
    public int hashCode() {
        final Boolean active = this.active;
        // A fold with multiplier 31 in field order; a null field adds 0, and int overflow wraps
        // silently.
        int hashCode = (active == null ? 0 : active.hashCode()) * 31;
        final String connectorId = this.connectorId;
        int hashCode2 = (hashCode + (connectorId == null ? 0 : connectorId.hashCode())) * 31;
        final UserData data = this.data;
        int hashCode3 = (hashCode2 + (data == null ? 0 : data.hashCode())) * 31;
        final String email = this.email;
        int hashCode4 = (hashCode3 + (email == null ? 0 : email.hashCode())) * 31;
        final String encryptionScheme = this.encryptionScheme;
        int hashCode5 = (hashCode4 + (encryptionScheme == null ? 0 : encryptionScheme.hashCode())) * 31;
        final String firstName = this.firstName;
        int hashCode6 = (hashCode5 + (firstName == null ? 0 : firstName.hashCode())) * 31;
        final String fullName = this.fullName;
        int hashCode7 = (hashCode6 + (fullName == null ? 0 : fullName.hashCode())) * 31;
        final String userId = this.userId;
        int hashCode8 = (hashCode7 + (userId == null ? 0 : userId.hashCode())) * 31;
        final String insertInstant = this.insertInstant;
        int hashCode9 = (hashCode8 + (insertInstant == null ? 0 : insertInstant.hashCode())) * 31;
        final String lastLoginInstant = this.lastLoginInstant;
        int hashCode10 = (hashCode9 + (lastLoginInstant == null ? 0 : lastLoginInstant.hashCode())) * 31;
        final String lastName = this.lastName;
        int hashCode11 = (hashCode10 + (lastName == null ? 0 : lastName.hashCode())) * 31;
        final String lastUpdateInstant = this.lastUpdateInstant;
        int hashCode12 = (hashCode11 + (lastUpdateInstant == null ? 0 : lastUpdateInstant.hashCode())) * 31;
        final String middleName = this.middleName;
        int hashCode13 = (hashCode12 + (middleName == null ? 0 : middleName.hashCode())) * 31;
        final Boolean passwordChangeRequired = this.passwordChangeRequired;
        int hashCode14 = (hashCode13 + (passwordChangeRequired == null ? 0 : passwordChangeRequired.hashCode())) * 31;
        final String passwordLastUpdateInstant = this.passwordLastUpdateInstant;
        int hashCode15 = (hashCode14 + (passwordLastUpdateInstant == null ? 0 : passwordLastUpdateInstant.hashCode())) * 31;
        // The two lists skip the null test because the constructor makes sure they are non-null.
        int hashCode16 = (hashCode15 + this.preferredLanguages.hashCode()) * 31;
        int hashCode17 = (hashCode16 + this.registrations.hashCode()) * 31;
        final String tenantId = this.tenantId;
        int hashCode18 = (hashCode17 + (tenantId == null ? 0 : tenantId.hashCode())) * 31;
        final TwoFactorMethods twoFactor = this.twoFactor;
        int hashCode19 = (hashCode18 + (twoFactor == null ? 0 : twoFactor.hashCode())) * 31;
        final String usernameStatus = this.usernameStatus;
        int hashCode20 = (hashCode19 + (usernameStatus == null ? 0 : usernameStatus.hashCode())) * 31;
        final Boolean verified = this.verified;
        // The last field is added without a final multiply by 31.
        return hashCode20 + (verified != null ? verified.hashCode() : 0);
    }

    @Override
    public String toString() {
        final Boolean active = this.active;
        final String connectorId = this.connectorId;
        final UserData data = this.data;
        final String email = this.email;
        final String encryptionScheme = this.encryptionScheme;
        final String firstName = this.firstName;
        final String fullName = this.fullName;
        final String userId = this.userId;
        final String insertInstant = this.insertInstant;
        final String lastLoginInstant = this.lastLoginInstant;
        final String lastName = this.lastName;
        final String lastUpdateInstant = this.lastUpdateInstant;
        final String middleName = this.middleName;
        final Boolean passwordChangeRequired = this.passwordChangeRequired;
        final String passwordLastUpdateInstant = this.passwordLastUpdateInstant;
        final ArrayList<String> preferredLanguages = this.preferredLanguages;
        final ArrayList<Registrations> registrations = this.registrations;
        final String tenantId = this.tenantId;
        final TwoFactorMethods twoFactor = this.twoFactor;
        final String usernameStatus = this.usernameStatus;
        final Boolean verified = this.verified;
        StringBuilder builder = new StringBuilder();
        // The field labels follow the JSON key names, so userId prints as "id".
        builder.append("User(active=");
        builder.append(active);
        builder.append(", connectorId=");
        builder.append(connectorId);
        builder.append(", data=");
        builder.append(data);
        builder.append(", email=");
        builder.append(email);
        builder.append(", encryptionScheme=");
        builder.append(encryptionScheme);
        builder.append(", firstName=");
        builder.append(firstName);
        builder.append(", fullName=");
        builder.append(fullName).append(", id=").append(userId).append(", insertInstant=");
        builder.append(insertInstant).append(", lastLoginInstant=").append(lastLoginInstant).append(", lastName=");
        builder.append(lastName).append(", lastUpdateInstant=").append(lastUpdateInstant).append(", middleName=");
        builder.append(middleName);
        builder.append(", passwordChangeRequired=");
        builder.append(passwordChangeRequired);
        builder.append(", passwordLastUpdateInstant=");
        builder.append(passwordLastUpdateInstant);
        builder.append(", preferredLanguages=");
        builder.append(preferredLanguages);
        builder.append(", registrations=");
        builder.append(registrations);
        builder.append(", tenantId=");
        builder.append(tenantId);
        builder.append(", twoFactor=");
        builder.append(twoFactor);
        builder.append(", usernameStatus=");
        builder.append(usernameStatus);
        builder.append(", verified=");
        builder.append(verified);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Parcel layout in order: nullable Booleans and nested objects write a flag int (0 absent,
        // 1 present) and then the value, strings go through writeString, and the lists use
        // writeStringList or a count followed by the elements.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        final Boolean active = this.active;
        if (active == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Example: active true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            out.writeInt(active ? 1 : 0);
        }
        out.writeString(this.connectorId);
        final UserData data = this.data;
        if (data == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            data.writeToParcel(out, flags);
        }
        out.writeString(this.email);
        out.writeString(this.encryptionScheme);
        out.writeString(this.firstName);
        out.writeString(this.fullName);
        out.writeString(this.userId);
        out.writeString(this.insertInstant);
        out.writeString(this.lastLoginInstant);
        out.writeString(this.lastName);
        out.writeString(this.lastUpdateInstant);
        out.writeString(this.middleName);
        final Boolean passwordChangeRequired = this.passwordChangeRequired;
        if (passwordChangeRequired == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(passwordChangeRequired ? 1 : 0);
        }
        out.writeString(this.passwordLastUpdateInstant);
        // Written with writeStringList and read back with createStringArrayList, the matching pair
        // from the Parcel API.
        out.writeStringList(this.preferredLanguages);
        final ArrayList<Registrations> registrations = this.registrations;
        int size = registrations.size();
        // The count comes first so that the reader knows how many Registrations follow; each
        // element writes its own fields through its writeToParcel.
        out.writeInt(size);
        for (Object entry: registrations) {
            final Registrations registration = (Registrations) entry;
            registration.writeToParcel(out, flags);
        }
        out.writeString(this.tenantId);
        final TwoFactorMethods twoFactor = this.twoFactor;
        if (twoFactor == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            twoFactor.writeToParcel(out, flags);
        }
        out.writeString(this.usernameStatus);
        final Boolean verified = this.verified;
        if (verified == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(verified ? 1 : 0);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one side alone shifts
     * every later read.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel parcel) {
            TwoFactorMethods twoFactorMethods;
            Parcel source = parcel;
            Boolean verified = null;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
            // The first int is the presence flag, and the second is read only when the flag is
            // non-zero; Java evaluates the left readInt first.
            Boolean active = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String connectorId = parcel.readString();
            UserData data = parcel.readInt() == 0 ? null : UserData.CREATOR.createFromParcel(parcel);
            String email = parcel.readString();
            String encryptionScheme = parcel.readString();
            String firstName = parcel.readString();
            String fullName = parcel.readString();
            String userId = parcel.readString();
            String insertInstant = parcel.readString();
            String lastLoginInstant = parcel.readString();
            String lastName = parcel.readString();
            String lastUpdateInstant = parcel.readString();
            String middleName = parcel.readString();
            Boolean passwordChangeRequired = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String passwordLastUpdateInstant = parcel.readString();
            ArrayList preferredLanguages = parcel.createStringArrayList();
            // Count of Registrations written by writeToParcel, also used as the list's initial
            // capacity.
            int count = parcel.readInt();
            ArrayList registrations = new ArrayList(count);
            // With count 0 the loop is skipped; otherwise readIntoList is called until the index
            // it returns equals count.
            if (count != 0) {
                int i = 0;
                do {
                    i = ParcelListHelper.readIntoList(Registrations.CREATOR, parcel, registrations, i, 1);
                } while (i != count);
            }
            String tenantId = parcel.readString();

            // Flag 0 leaves twoFactor null rather than the default object the mask constructor
            // would supply.
            if (parcel.readInt() == 0) {
                twoFactorMethods = null;
            } else {
                twoFactorMethods = TwoFactorMethods.CREATOR.createFromParcel(source);
            }
            String usernameStatus = parcel.readString();

            // verified starts null and is set only when the presence flag is non-zero.
            if (parcel.readInt() != 0) {
                verified = Boolean.valueOf(parcel.readInt() != 0);
            }
            // Goes through the main constructor, so its null checks on the two lists run again on
            // the values just read.
            return new User(active, connectorId, data, email, encryptionScheme, firstName, fullName, userId, insertInstant, lastLoginInstant, lastName, lastUpdateInstant, middleName, passwordChangeRequired, passwordLastUpdateInstant, preferredLanguages, registrations, tenantId, twoFactorMethods, usernameStatus, verified);
        }

        @Override
        public User[] newArray(int i) {
            // Only allocates the array; each slot stays null.
            return new User[i];
        }
    };
}
