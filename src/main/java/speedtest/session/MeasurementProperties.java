/*
 * Immutable value holding seven string fields of one measurement session, filled by Gson through
 * the @SerializedName keys, by the constructors, or from an Android Parcel. The full constructor
 * rejects null arguments, which is what lets hashCode call hashCode on each field directly.
 * writeToParcel and the static CREATOR must agree on one order of seven strings. equals, hashCode
 * and toString each cover the same seven fields.
 */
package speedtest.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data describing current measurement session.
 *
 */
public final class MeasurementProperties implements Parcelable {
    @SerializedName("sessionState")
    private final String sessionState;

    @SerializedName("downloadSpeed")
    private final String downloadSpeed;

    @SerializedName("uploadSpeed")
    private final String uploadSpeed;

    @SerializedName("serverIp")
    private final String serverIp;

    @SerializedName("isExperimentedServer")
    private final String isExperimentedServer;

    /**
     * The JSON keys for the two location fields are snake case, unlike the other five. Renaming
     * these Java fields leaves the wire format unchanged; changing the annotation changes it.
     */
    @SerializedName("last_dialed_location")
    private final String lastDialedLocation;

    @SerializedName("dialed_location")
    private final String dialedLocation;

    public final String getDialedLocation() {
        return this.dialedLocation;
    }

    public final String getDownloadSpeed() {
        return this.downloadSpeed;
    }

    public final String getLastDialedLocation() {
        return this.lastDialedLocation;
    }

    public final String getServerIp() {
        return this.serverIp;
    }

    public final String getSessionState() {
        return this.sessionState;
    }

    public final String getUploadSpeed() {
        return this.uploadSpeed;
    }

    public final String isExperimentedServer() {
        return this.isExperimentedServer;
    }

    /**
     * Every field starts as an empty string, so when Gson creates an instance through this
     * no-argument constructor, any key absent from the JSON keeps that empty value.
     */
    public MeasurementProperties() {
        this("", "", "", "", "", "", "");
    }

    /**
     * Each Kotlin checkNotNullParameter call throws if its argument is null, so an instance built
     * here holds no null field.
     */
    public MeasurementProperties(String sessionState, String downloadSpeed, String uploadSpeed, String serverIp, String isExperimentedServer, String lastDialedLocation, String dialedLocation) {
        Intrinsics.checkNotNullParameter(sessionState, "sessionState");
        Intrinsics.checkNotNullParameter(downloadSpeed, "downloadSpeed");
        Intrinsics.checkNotNullParameter(uploadSpeed, "uploadSpeed");
        Intrinsics.checkNotNullParameter(serverIp, "serverIp");
        Intrinsics.checkNotNullParameter(isExperimentedServer, "isExperimentedServer");
        Intrinsics.checkNotNullParameter(lastDialedLocation, "lastDialedLocation");
        Intrinsics.checkNotNullParameter(dialedLocation, "dialedLocation");
        this.sessionState = sessionState;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.serverIp = serverIp;
        this.isExperimentedServer = isExperimentedServer;
        this.lastDialedLocation = lastDialedLocation;
        this.dialedLocation = dialedLocation;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false. Two instances
     * with equal strings in all seven fields are equal whether they came from JSON, a parcel or a
     * constructor.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeasurementProperties)) {
            return false;
        }
        MeasurementProperties measurementProperties = (MeasurementProperties) other;
        if (!Intrinsics.areEqual((Object) this.sessionState, (Object) measurementProperties.sessionState)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.downloadSpeed, (Object) measurementProperties.downloadSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.uploadSpeed, (Object) measurementProperties.uploadSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.serverIp, (Object) measurementProperties.serverIp)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isExperimentedServer, (Object) measurementProperties.isExperimentedServer)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.lastDialedLocation, (Object) measurementProperties.lastDialedLocation)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.dialedLocation, (Object) measurementProperties.dialedLocation);
    }

    public int hashCode() {
        // Folds the string hashes as
        // ((((((sessionState*31+downloadSpeed)*31+uploadSpeed)*31+serverIp)*31+isExperimentedServer)*31+lastDialedLocation)*31+dialedLocation),
        // with int overflow wrapping around. For example, if only sessionState has hash 1 and the
        // rest hash 0, the result is 31^6 = 887503681.
        return this.dialedLocation.hashCode() + (this.lastDialedLocation.hashCode() + (this.isExperimentedServer.hashCode() + (this.serverIp.hashCode() + (this.uploadSpeed.hashCode() + (this.downloadSpeed.hashCode() + this.sessionState.hashCode() * 31) * 31) * 31) * 31) * 31) * 31;
    }

    public String toString() {
        String sessionState = this.sessionState;
        String downloadSpeed = this.downloadSpeed;
        String uploadSpeed = this.uploadSpeed;
        String serverIp = this.serverIp;
        String isExperimentedServer = this.isExperimentedServer;
        String lastDialedLocation = this.lastDialedLocation;
        String dialedLocation = this.dialedLocation;
        return "MeasurementProperties(sessionState=" + sessionState + ", downloadSpeed=" + downloadSpeed + ", uploadSpeed="
                + uploadSpeed + ", serverIp=" + serverIp + ", isExperimentedServer="
                + isExperimentedServer + ", lastDialedLocation=" + lastDialedLocation + ", dialedLocation="
                + dialedLocation + ")";
    }

    /**
     * Writes the seven fields in declaration order, and createFromParcel reads them back in
     * exactly that order, so adding or reordering a field needs the same change in both places.
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sessionState);
        out.writeString(this.downloadSpeed);
        out.writeString(this.uploadSpeed);
        out.writeString(this.serverIp);
        out.writeString(this.isExperimentedServer);
        out.writeString(this.lastDialedLocation);
        out.writeString(this.dialedLocation);
    }

    public static final Parcelable.Creator<MeasurementProperties> CREATOR;

    static {
        final class MeasurementPropertiesCreator implements Parcelable.Creator<MeasurementProperties> {
            public MeasurementProperties createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String sessionState = parcel.readString();
                String downloadSpeed = parcel.readString();
                String uploadSpeed = parcel.readString();
                // Java evaluates arguments left to right, so the four inline readString calls fill
                // serverIp, isExperimentedServer, lastDialedLocation and dialedLocation in the
                // order writeToParcel wrote them. A null string read from the parcel makes the
                // constructor throw.
                return new MeasurementProperties(sessionState, downloadSpeed, uploadSpeed, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            public final MeasurementProperties[] newArray(int size) {
                return new MeasurementProperties[size];
            }
        };
        CREATOR = new MeasurementPropertiesCreator();
    }
}
