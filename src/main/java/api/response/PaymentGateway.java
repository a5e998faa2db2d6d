/*
 * Holds one payment gateway option: a name, two integer recurrence settings, a SKU, a subscription
 * id and a link. Gson reads it from the annotated keys, and it can cross a Parcel. Parceling,
 * equals, hashCode and toString all use only the first five fields. The link exists only on
 * instances that Gson fills and is lost after a parcel round trip. Two gateways that differ only
 * in their link are equal.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentGateway implements Parcelable {

    /**
     * The JSON key is auto_recurring, and this is an int, so it can hold values other than 0 and
     * 1.
     */
    @SerializedName("auto_recurring")
    private final int autoRecurring;

    @SerializedName("name")
    
    private final String name;

    @SerializedName("recurring_gateway")
    
    private final int recurringGateway;

    @SerializedName("sku")
    
    private final String sku;

    @SerializedName("subscription_id")
    
    private final String subscriptionId;

    /** The gateway's payment page; read from JSON only, a parcel doesn't carry it. */
    @SerializedName("link")
    private String link;

    public static final Creator<PaymentGateway> CREATOR = new Creator<PaymentGateway>() {

        @Override
        public PaymentGateway createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The order is the string name, then the int recurringGateway, then the int
            // autoRecurring, then two strings. This order matches writeToParcel. The rebuilt
            // instance's link is null because the constructor never sets it.
            return new PaymentGateway(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public PaymentGateway[] newArray(int size) {
            return new PaymentGateway[size];
        }
    };

    /**
     * Constructs a PaymentGateway object.
     *
     * @param name             The name of the payment gateway.
     * @param recurringGateway The recurring gateway value.
     * @param autoRecurring    The auto recurring value.
     * @param sku              The SKU associated with the payment gateway.
     * @param subscriptionId   The subscription ID associated with the payment gateway.
     */
    public PaymentGateway(String name, int recurringGateway, int autoRecurring, String sku, String subscriptionId) {
        // The three strings are checked, and the ints need no check. hashCode relies on these
        // strings being non-null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        this.name = name;
        this.recurringGateway = recurringGateway;
        this.autoRecurring = autoRecurring;
        this.sku = sku;
        this.subscriptionId = subscriptionId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public final int getAutoRecurring() {
        return this.autoRecurring;
    }

    /**
     * Returns null for any instance built by the constructor or CREATOR. Only Gson assigns this
     * field.
     */
    public final String getLink() {
        return link;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    /**
     * The two ints sit between name and sku. Moving a write here without moving the matching read
     * in CREATOR would move values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeInt(this.recurringGateway);
        out.writeInt(this.autoRecurring);
        out.writeString(this.sku);
        out.writeString(this.subscriptionId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentGateway)) {
            return false;
        }
        PaymentGateway paymentGateway = (PaymentGateway) other;
        // Compares the five parceled fields and ignores link.
        if (!Intrinsics.areEqual(this.name, paymentGateway.name) || this.recurringGateway != paymentGateway.recurringGateway || this.autoRecurring != paymentGateway.autoRecurring || !Intrinsics.areEqual(this.sku, paymentGateway.sku) || !Intrinsics.areEqual(this.subscriptionId, paymentGateway.subscriptionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Runs a multiply-by-31 chain over name, recurringGateway, autoRecurring, sku and
        // subscriptionId, adding the ints directly. For empty strings with recurringGateway 1 and
        // autoRecurring 0, the steps are: 1, times 31 is 31, plus 0 is 31, times 31 is 961, plus 0
        // is 961, times 31 is 29791, plus 0 is 29791.
        return this.subscriptionId.hashCode() + (this.sku.hashCode() + ((((this.name.hashCode() * 31) + this.recurringGateway) * 31) + this.autoRecurring) * 31) * 31;
    }

    /**
     * Shows the five fields in parcel order and leaves out link.
     */
    public String toString() {
        String name = this.name;
        int recurringGateway = this.recurringGateway;
        int autoRecurring = this.autoRecurring;
        String sku = this.sku;
        String subscriptionId = this.subscriptionId;
        StringBuilder builder = new StringBuilder();
        builder.append("PaymentGateway(name=");
        builder.append(name);
        builder.append(", recurringGateway=");
        builder.append(recurringGateway);
        builder.append(", autoRecurring=");
        builder.append(autoRecurring);
        builder.append(", sku=");
        builder.append(sku);
        builder.append(", subscriptionId=");
        return builder.append(subscriptionId).append(")").toString();
    }
}
