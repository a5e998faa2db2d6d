/*
 * Groups four lists of base addresses from a JSON reply, which Gson reads under the serialized
 * names, and carries them across Android components as a Parcelable. writeToParcel writes the
 * lists as string lists in the order faWebpage, faAuth, auth2Dialer, gateway. The creator rebuilds
 * them in that order through the checking constructor. Each list can also be replaced after
 * construction through its setter.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BaseUrls implements Parcelable {
    public final ArrayList<String> getAuth2Dialer() {
        return auth2Dialer;
    }

    /**
     * Stores the list exactly as passed. No null check runs here, unlike in the constructor.
     */
    public final void setAuth2Dialer(ArrayList<String> auth2Dialer) {
        this.auth2Dialer = auth2Dialer;
    }

    public final ArrayList<String> getFaAuth() {
        return faAuth;
    }

    public final void setFaAuth(ArrayList<String> faAuth) {
        this.faAuth = faAuth;
    }

    public final ArrayList<String> getFaWebpage() {
        return faWebpage;
    }

    public final void setFaWebpage(ArrayList<String> faWebpage) {
        this.faWebpage = faWebpage;
    }

    public final ArrayList<String> getGateway() {
        return gateway;
    }

    public final void setGateway(ArrayList<String> gateway) {
        this.gateway = gateway;
    }

    public int describeContents() {
        return 0;
    }

    @SerializedName("fa_webpage")
    private ArrayList<String> faWebpage;
    @SerializedName("fa_auth")
    private ArrayList<String> faAuth;
    @SerializedName("auth2_dialer")
    private ArrayList<String> auth2Dialer;
    @SerializedName("gateway")
    private ArrayList<String> gateway;

    public static final Parcelable.Creator<BaseUrls> CREATOR = new BaseUrlsCreator();

    private static final class BaseUrlsCreator implements Parcelable.Creator<BaseUrls> {
        public BaseUrls createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The lists are read in the order they were written: faWebpage, faAuth, auth2Dialer,
            // gateway. createStringArrayList returns null for a list written as null, and the
            // constructor then rejects it.
            return new BaseUrls(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
            );
        }

        public BaseUrls[] newArray(int size) {
            return new BaseUrls[size];
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BaseUrls)) {
            return false;
        } else {
            BaseUrls otherBaseUrls = (BaseUrls) other;
            // Compares the four lists in field order with null-safe equality. Lists are equal when
            // they hold equal elements in the same order.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.faWebpage, otherBaseUrls.faWebpage)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.faAuth, otherBaseUrls.faAuth)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.auth2Dialer, otherBaseUrls.auth2Dialer)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.gateway, otherBaseUrls.gateway);
            }
        }
    }

    public int hashCode() {
        // Folds the four list hashes with multiplier 31. With all four lists empty, each hashes to
        // 1: (1*31+1)*31 = 992, then (992+1)*31+1 = 30784.
        int webpageHash = this.faWebpage.hashCode();
        int partial = (webpageHash * 31 + this.faAuth.hashCode()) * 31;
        int dialerHash = this.auth2Dialer.hashCode();
        return (partial + dialerHash) * 31 + this.gateway.hashCode();
    }

    public String toString() {
        ArrayList webpage = this.faWebpage;
        ArrayList auth = this.faAuth;
        ArrayList dialer = this.auth2Dialer;
        ArrayList gateways = this.gateway;
        return "BaseUrls(faWebpage=" + webpage + ", faAuth=" + auth + ", auth2Dialer=" + dialer + ", gateway=" + gateways + ")";
    }

    public BaseUrls(ArrayList<String> faWebPage, ArrayList<String> faAuth, ArrayList<String> auth2Dialer, ArrayList<String> gateway) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faWebPage, "faWebpage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faAuth, "faAuth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(auth2Dialer, "auth2Dialer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gateway, "gateway");
        this.faWebpage = faWebPage;
        this.faAuth = faAuth;
        this.auth2Dialer = auth2Dialer;
        this.gateway = gateway;
    }

    /**
     * Starts with four fresh empty lists so that the constructor's null checks pass and every
     * field is non-null.
     */
    public BaseUrls() {
        this(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
    }

    public void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // The order matters, because createFromParcel reads the lists back in this same sequence.
        out.writeStringList(this.faWebpage);
        out.writeStringList(this.faAuth);
        out.writeStringList(this.auth2Dialer);
        out.writeStringList(this.gateway);
    }
}
