/*
 * Holds a user's account and billing profile that Gson fills from JSON and that Android passes
 * between components as a Parcelable. writeToParcel and CREATOR form a pair that must stay in
 * step: fields go out and come back in one fixed order. The addon list is prefixed by its count,
 * and the configuration and the two nullable integers are each preceded by a 0 or 1 presence flag.
 * equals, hashCode and toString all cover the same eighteen fields, so a field added to the class
 * needs adding in all five places and in the constructor.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gartedex.core.atom.bpc.ParcelListHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserProfileResponse implements Parcelable {


    /**
     * Each annotation names the JSON key Gson maps onto the field. The constructor rejects a null
     * for the first nine strings, hostingId and paymentGateway.
     */
    @SerializedName("client_name")
    private final String clientName;
    @SerializedName("email")
    private final String email;
    @SerializedName("phone_number")
    private final String phoneNumber;
    @SerializedName("signup_date")
    private final String signupDate;
    @SerializedName("billing_cycle")
    private final String billingCycle;
    @SerializedName("expiry_date")
    private final String expiryDate;
    @SerializedName("billing_plan")
    private final String billingPlan;
    @SerializedName("status")
    private final String status;
    @SerializedName("client_type")
    private final String clientType;
    @SerializedName("grace_period")
    private final int gracePeriod;
    @SerializedName("days_remaining")
    private final int daysRemaining;
    @SerializedName("hosting_id")
    private final String hostingId;
    @SerializedName("payment_gateway")
    private final PaymentGateway paymentGateway;
    /**
     * From here on the fields are not final and get no null check in the constructor. The last
     * four use null to mean absent, which hashCode and writeToParcel both handle explicitly.
     */
    @SerializedName("active_addons")
    private List<ActiveAddon> activeAddons;
    @SerializedName("referral_link")
    private String referralLink;
    @SerializedName("configuration")
    private ProfileConfiguration configuration;
    @SerializedName("renewal_invoice_generated")
    private Integer renewalInvoiceGenerated;
    @SerializedName("desired_outcome")
    private Integer desiredOutcome;

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. A field added, removed or
     * reordered on one side but not the other shifts every later read onto the wrong bytes.
     */
    public static final Creator<UserProfileResponse> CREATOR = new Creator<UserProfileResponse>() {
        public UserProfileResponse createFromParcel(Parcel parcel) {
            String referral;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String clientName = parcel.readString();
            String email = parcel.readString();
            String phoneNumber = parcel.readString();
            String signupDate = parcel.readString();
            String billingCycle = parcel.readString();
            String expiryDate = parcel.readString();
            String billingPlan = parcel.readString();
            String status = parcel.readString();
            String clientType = parcel.readString();
            int gracePeriod = parcel.readInt();
            int daysRemaining = parcel.readInt();
            String hostingId = parcel.readString();
            // PaymentGateway is written without a presence flag, so it is read unconditionally,
            // matching the constructor's requirement that it be non-null.
            PaymentGateway paymentGateway = PaymentGateway.CREATOR.createFromParcel(parcel);
            // The count written ahead of the items sizes the list. A negative count makes the
            // ArrayList constructor throw IllegalArgumentException before any addon is read.
            int addonCount = parcel.readInt();
            ArrayList activeAddons = new ArrayList(addonCount);
            int i = 0;
            // The helper reads one addon into the list and returns the next index
            while (i != addonCount) {
                i = ParcelListHelper.readIntoList(ActiveAddon.CREATOR, parcel, activeAddons, i, 1);
            }
            String referralLink = parcel.readString();
            ProfileConfiguration configuration = null;
            // Flag 0 means no configuration was written and it stays null. Any other value means a
            // ProfileConfiguration follows.
            if (parcel.readInt() == 0) {
                referral = referralLink;
            } else {
                referral = referralLink;
                configuration = ProfileConfiguration.CREATOR.createFromParcel(parcel);
            }
            // Java evaluates arguments left to right, so the last reads run as
            // renewalInvoiceGenerated's flag and value, then desiredOutcome's flag and value. For
            // example, ints 1, 7, 0 give renewalInvoiceGenerated 7 and desiredOutcome null, and no
            // further int is read.
            return new UserProfileResponse(clientName, email, phoneNumber, signupDate, billingCycle, expiryDate, billingPlan, status, clientType, gracePeriod, daysRemaining, hostingId, paymentGateway, activeAddons, referral, configuration, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        // Lets the Parcelable machinery build a typed array of the requested length, with every
        // slot null.
        @Override
        public UserProfileResponse[] newArray(int i) {
            return new UserProfileResponse[i];
        }
    };

    /**
     * The eleven checks throw as soon as a required argument is null, before any field is set. The
     * remaining seven arguments are stored as given, so referralLink, configuration and both
     * Integers may legitimately be null.
     */
    public UserProfileResponse(String clientName, String email, String phoneNumber, String signupDate, String billingCycle, String expiryDate, String billingPlan, String status, String clientType, int gracePeriod, int daysRemaining, String hostingId, PaymentGateway paymentGateway, List<ActiveAddon> activeAddons, String referralLink, ProfileConfiguration configuration, Integer renewalInvoiceGenerated, Integer desiredOutcome) {
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(signupDate, "signupDate");
        Intrinsics.checkNotNullParameter(billingCycle, "billingCycle");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        Intrinsics.checkNotNullParameter(billingPlan, "billingPlan");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(clientType, "clientType");
        Intrinsics.checkNotNullParameter(hostingId, "hostingID");
        Intrinsics.checkNotNullParameter(paymentGateway, "paymentGateway");
        this.clientName = clientName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.signupDate = signupDate;
        this.billingCycle = billingCycle;
        this.expiryDate = expiryDate;
        this.billingPlan = billingPlan;
        this.status = status;
        this.clientType = clientType;
        this.gracePeriod = gracePeriod;
        this.daysRemaining = daysRemaining;
        this.hostingId = hostingId;
        this.paymentGateway = paymentGateway;
        this.activeAddons = activeAddons;
        this.referralLink = referralLink;
        this.configuration = configuration;
        this.renewalInvoiceGenerated = renewalInvoiceGenerated;
        this.desiredOutcome = desiredOutcome;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it are visible in this
     * object.
     */
    public final List<ActiveAddon> getActiveAddons() {
        return this.activeAddons;
    }

    public final String getBillingCycle() {
        return this.billingCycle;
    }

    public final String getBillingPlan() {
        return this.billingPlan;
    }

    public final String getClientType() {
        return this.clientType;
    }

    /**
     * Null when the JSON or parcel carried no configuration.
     */
    public final ProfileConfiguration getConfiguration() {
        return this.configuration;
    }

    public final int getDaysRemaining() {
        return this.daysRemaining;
    }

    /**
     * Null when absent. A parcel distinguishes this from zero through the presence flag written
     * before the value.
     */
    public final Integer getDesiredOutcome() {
        return this.desiredOutcome;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final int getGracePeriod() {
        return this.gracePeriod;
    }

    public final String getHostingId() {
        return this.hostingId;
    }

    public final PaymentGateway getPaymentGateway() {
        return this.paymentGateway;
    }

    /**
     * May be null. writeString and readString carry a null through the parcel unchanged.
     */
    public final String getReferralLink() {
        return this.referralLink;
    }

    /**
     * Null when absent, kept distinct from zero in the same way as desiredOutcome.
     */
    public final Integer getRenewalInvoiceGenerated() {
        return this.renewalInvoiceGenerated;
    }

    public final String getSignupDate() {
        return this.signupDate;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all eighteen fields. Intrinsics.areEqual makes the comparison of nullable fields
     * null-safe, and the list and nested objects are compared through their own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileResponse)) {
            return false;
        }
        UserProfileResponse userProfileResponse = (UserProfileResponse) obj;
        if (!Intrinsics.areEqual(this.clientName, userProfileResponse.clientName) || !Intrinsics.areEqual(this.email, userProfileResponse.email) || !Intrinsics.areEqual(this.phoneNumber, userProfileResponse.phoneNumber) || !Intrinsics.areEqual(this.signupDate, userProfileResponse.signupDate) || !Intrinsics.areEqual(this.billingCycle, userProfileResponse.billingCycle) || !Intrinsics.areEqual(this.expiryDate, userProfileResponse.expiryDate) || !Intrinsics.areEqual(this.billingPlan, userProfileResponse.billingPlan) || !Intrinsics.areEqual(this.status, userProfileResponse.status) || !Intrinsics.areEqual(this.clientType, userProfileResponse.clientType) || this.gracePeriod != userProfileResponse.gracePeriod || this.daysRemaining != userProfileResponse.daysRemaining || !Intrinsics.areEqual(this.hostingId, userProfileResponse.hostingId) || !Intrinsics.areEqual(this.paymentGateway, userProfileResponse.paymentGateway) || !Intrinsics.areEqual(this.activeAddons, userProfileResponse.activeAddons) || !Intrinsics.areEqual(this.referralLink, userProfileResponse.referralLink) || !Intrinsics.areEqual(this.configuration, userProfileResponse.configuration) || !Intrinsics.areEqual(this.renewalInvoiceGenerated, userProfileResponse.renewalInvoiceGenerated) || !Intrinsics.areEqual(this.desiredOutcome, userProfileResponse.desiredOutcome)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between each, so int overflow wraps
     * silently. The four nullable fields add 0 when null. When all four are null, the result is
     * the value through activeAddons multiplied by 31 three more times, that is by 29791.
     */
    public int hashCode() {
        int hashCode = ((((((((((((((((((((((((((this.clientName.hashCode() * 31) + this.email.hashCode()) * 31) + this.phoneNumber.hashCode()) * 31) + this.signupDate.hashCode()) * 31) + this.billingCycle.hashCode()) * 31) + this.expiryDate.hashCode()) * 31) + this.billingPlan.hashCode()) * 31) + this.status.hashCode()) * 31) + this.clientType.hashCode()) * 31) + this.gracePeriod) * 31) + this.daysRemaining) * 31) + this.hostingId.hashCode()) * 31) + this.paymentGateway.hashCode()) * 31) + this.activeAddons.hashCode()) * 31;
        String referralLink = this.referralLink;
        int i = 0;
        int hashCode2 = (hashCode + ((referralLink == null) ? 0 : referralLink.hashCode())) * 31;
        ProfileConfiguration configuration = this.configuration;
        int hashCode3 = (hashCode2 + ((configuration == null) ? 0 : configuration.hashCode())) * 31;
        Integer renewalInvoiceGenerated = this.renewalInvoiceGenerated;
        int hashCode4 = (hashCode3 + ((renewalInvoiceGenerated == null) ? 0 : renewalInvoiceGenerated.hashCode())) * 31;
        Integer desiredOutcome = this.desiredOutcome;
        if (desiredOutcome != null) {
            i = desiredOutcome.hashCode();
        }
        return hashCode4 + i;
    }

    /**
     * Prints every field in declaration order. The hostingId value appears under the label
     * hostingID.
     */
    public String toString() {
        String clientName = this.clientName;
        String email = this.email;
        String phoneNumber = this.phoneNumber;
        String signupDate = this.signupDate;
        String billingCycle = this.billingCycle;
        String expiryDate = this.expiryDate;
        String billingPlan = this.billingPlan;
        String status = this.status;
        String clientType = this.clientType;
        int gracePeriod = this.gracePeriod;
        int daysRemaining = this.daysRemaining;
        String hostingId = this.hostingId;
        PaymentGateway paymentGateway = this.paymentGateway;
        List<ActiveAddon> activeAddons = this.activeAddons;
        String referralLink = this.referralLink;
        ProfileConfiguration configuration = this.configuration;
        Integer renewalInvoiceGenerated = this.renewalInvoiceGenerated;
        Integer desiredOutcome = this.desiredOutcome;
        return "UserProfileResponse(clientName=" + clientName + ", email=" + email + ", phoneNumber=" + phoneNumber + ", signupDate=" + signupDate + ", billingCycle=" + billingCycle + ", expiryDate=" + expiryDate + ", billingPlan=" + billingPlan + ", status=" + status + ", clientType=" + clientType + ", gracePeriod=" + gracePeriod + ", daysRemaining=" + daysRemaining + ", hostingID=" + hostingId + ", paymentGateway=" + paymentGateway + ", activeAddons=" + activeAddons + ", referralLink=" + referralLink + ", configuration=" + configuration + ", renewalInvoiceGenerated=" + renewalInvoiceGenerated + ", desiredOutcome=" + desiredOutcome + ")";
    }

    /**
     * Writes fields in the same order CREATOR reads them. Nested objects receive the same flags
     * argument passed in here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.clientName);
        parcel.writeString(this.email);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.signupDate);
        parcel.writeString(this.billingCycle);
        parcel.writeString(this.expiryDate);
        parcel.writeString(this.billingPlan);
        parcel.writeString(this.status);
        parcel.writeString(this.clientType);
        parcel.writeInt(this.gracePeriod);
        parcel.writeInt(this.daysRemaining);
        parcel.writeString(this.hostingId);
        this.paymentGateway.writeToParcel(parcel, i);
        List<ActiveAddon> list = this.activeAddons;
        // The size goes first so the reader knows how many addons follow. Each addon then writes
        // itself with no separator between them.
        parcel.writeInt(list.size());
        for (ActiveAddon addon : list) {
            addon.writeToParcel(parcel, i);
        }
        parcel.writeString(this.referralLink);
        ProfileConfiguration configuration = this.configuration;
        // Writes 0 for a missing configuration and nothing more. Otherwise it writes 1 followed by
        // the configuration's own data, matching the flag check in CREATOR.
        if (configuration == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            configuration.writeToParcel(parcel, i);
        }
        // Each nullable Integer takes one int when null and two when present. For example, 5 is
        // written as 1 then 5, and null is written as a single 0.
        if (this.renewalInvoiceGenerated == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.renewalInvoiceGenerated.intValue());
        }
        if (this.desiredOutcome == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.desiredOutcome.intValue());
        }
    }
}
