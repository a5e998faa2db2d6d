/*
 * Immutable snapshot of the connection choices that ConnectionSettings assembles, with Gson names
 * for JSON and a hand-written Parcelable form. It carries eleven values: four required strings, a
 * nullable location, two booleans, a nullable status string, a nullable filter list and two
 * nullable Booleans. writeToParcel and createFromParcel share one fixed order and put an int
 * marker before each nullable object, list or Boolean. Any field added or moved must therefore
 * change both sides together.
 */
package app.vpn.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.atom.bpc.ParcelListHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VpnConnectionProperties implements Parcelable {

    public static final Parcelable.Creator<VpnConnectionProperties> CREATOR = new Parcelable.Creator<VpnConnectionProperties>() {
        @Override
        public VpnConnectionProperties createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            String connectVia = in.readString();
            String selectedInterface = in.readString();
            String selectedProtocol = in.readString();
            // A leading 0 means no location was written; otherwise the location's own CREATOR
            // reads its fields from the current position.
            AtomBPC.Location selectedLocation = (AtomBPC.Location) (in.readInt() == 0 ? null
                    : AtomBPC.Location.CREATOR.createFromParcel(in));
            // Booleans travel as ints, and any non-zero value is read as true.
            boolean filteredServerRequested = in.readInt() != 0;
            boolean personalizedServerStatus = in.readInt() != 0;
            String bririRaStatus = in.readString();
            ArrayList<AtomBPC.ServerFilter> serverFilters;
            // The filter list layout is a presence marker, then the count, then each filter. A
            // written empty list comes back empty, and null comes back as null.
            if (in.readInt() == 0) {
                serverFilters = null;
            } else {
                int size = in.readInt();
                serverFilters = new ArrayList<>(size);
                // readIntoList reads one element into the list and returns the next index
                for (int index = 0; index != size; index = ParcelListHelper.readIntoList(AtomBPC.ServerFilter.CREATOR,
                        in, serverFilters, index, 1)) {
                }
            }
            // A nullable Boolean uses two ints: 0 alone for null, or 1 followed by 1 or 0. For
            // example, false is written as 1, 0 and read back as Boolean.FALSE. The second readInt
            // runs only when the marker is non-zero, which keeps the stream aligned.
            Boolean experimentServerRequested = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            String selectedScreen = in.readString();
            // Same two-int scheme for the automatic port status.
            Boolean automaticPortStatus = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            return new VpnConnectionProperties(connectVia, selectedInterface, selectedProtocol, selectedLocation,
                    filteredServerRequested, personalizedServerStatus, bririRaStatus, serverFilters,
                    experimentServerRequested, selectedScreen, automaticPortStatus);
        }

        @Override
        public VpnConnectionProperties[] newArray(int size) {
            return new VpnConnectionProperties[size];
        }
    };

    public final Boolean getAutomaticPortStatus() {
        return automaticPortStatus;
    }

    public final String getConnectVia() {
        return connectVia;
    }

    public final boolean isFilteredServerRequested() {
        return filteredServerRequested;
    }

    public final boolean isPersonalizedServerStatus() {
        return personalizedServerStatus;
    }

    public final String getSelectedInterface() {
        return selectedInterface;
    }

    public final AtomBPC.Location getSelectedLocation() {
        return selectedLocation;
    }

    public final String getSelectedProtocol() {
        return selectedProtocol;
    }

    public final String getSelectedScreen() {
        return selectedScreen;
    }

    public final List<AtomBPC.ServerFilter> getServerFilters() {
        return serverFilters;
    }

    public final String getBririRaStatus() {
        return bririRaStatus;
    }

    /**
     * May return null, unlike the boolean getters, because the field is a Boolean object.
     */
    public final Boolean isExperimentServerRequested() {
        return isExperimentServerRequested;
    }

    @SerializedName("connectVia")
    private final String connectVia;

    @SerializedName("selectedInterface")
    private final String selectedInterface;

    @SerializedName("selectedProtocol")
    private final String selectedProtocol;

    @SerializedName("selectedLocation")
    private final AtomBPC.Location selectedLocation;

    /**
     * The JSON key is spelled filteredSeverRequested as given; JSON using this name only matches
     * while the annotation stays unchanged.
     */
    @SerializedName("filteredSeverRequested")
    private final boolean filteredServerRequested;

    @SerializedName("personalizedServerStatus")
    private final boolean personalizedServerStatus;

    @SerializedName("selectedScreen")
    private final String selectedScreen;

    @SerializedName("serverFilters")
    private final List<AtomBPC.ServerFilter> serverFilters;

    @SerializedName("bririRaStatus")
    private final String bririRaStatus;

    /**
     * Gson matches names case-sensitively, so this key must keep its capital I.
     */
    @SerializedName("IsExperimentServerRequested")
    private final Boolean isExperimentServerRequested;

    @SerializedName("automaticPortStatus")
    private final Boolean automaticPortStatus;

    /**
     * Only the four core strings are null-checked. Location, status, filters and the two Booleans
     * may be null and are stored as passed, with the list kept without copying.
     */
    public VpnConnectionProperties(String connectVia, String selectedInterface, String selectedProtocol, AtomBPC.Location selectedLocation, boolean filteredServerRequested, boolean personalizedServerStatus, String bririRaStatus, List<AtomBPC.ServerFilter> serverFilters, Boolean isExperimentServerRequested, String selectedScreen, Boolean automaticPortStatus) {
        super();
        Intrinsics.checkNotNullParameter(connectVia, "connectVia");
        Intrinsics.checkNotNullParameter(selectedInterface, "selectedInterface");
        Intrinsics.checkNotNullParameter(selectedProtocol, "selectedProtocol");
        Intrinsics.checkNotNullParameter(selectedScreen, "selectedScreen");
        this.connectVia = connectVia;
        this.selectedInterface = selectedInterface;
        this.selectedProtocol = selectedProtocol;
        this.selectedLocation = selectedLocation;
        this.filteredServerRequested = filteredServerRequested;
        this.personalizedServerStatus = personalizedServerStatus;
        this.bririRaStatus = bririRaStatus;
        this.serverFilters = serverFilters;
        this.isExperimentServerRequested = isExperimentServerRequested;
        this.selectedScreen = selectedScreen;
        this.automaticPortStatus = automaticPortStatus;
    }

    /**
     * Defaults: empty strings, no location, an empty filter list, experiment false and automatic
     * port true.
     */
    public VpnConnectionProperties() {
        this("", "", "", null, false, false, "", new ArrayList<>(), Boolean.FALSE, "", Boolean.TRUE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VpnConnectionProperties)) {
            return false;
        } else {
            VpnConnectionProperties that = (VpnConnectionProperties) other;
            if (!Intrinsics.areEqual(connectVia, that.connectVia)) {
                return false;
            } else if (!Intrinsics.areEqual(selectedInterface, that.selectedInterface)) {
                return false;
            } else if (!Intrinsics.areEqual(selectedProtocol, that.selectedProtocol)) {
                return false;
            } else if (!Intrinsics.areEqual(selectedLocation, that.selectedLocation)) {
                return false;
            } else if (filteredServerRequested != that.filteredServerRequested) {
                return false;
            } else if (personalizedServerStatus != that.personalizedServerStatus) {
                return false;
            } else if (!Intrinsics.areEqual(bririRaStatus, that.bririRaStatus)) {
                return false;
            } else if (!Intrinsics.areEqual(serverFilters, that.serverFilters)) {
                return false;
            } else if (!Intrinsics.areEqual(isExperimentServerRequested, that.isExperimentServerRequested)) {
                return false;
            } else if (!Intrinsics.areEqual(selectedScreen, that.selectedScreen)) {
                return false;
            } else if (!Intrinsics.areEqual(automaticPortStatus, that.automaticPortStatus)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields as equals with multiplier 31, booleans as 1 or 0 and null
        // as 0, keeping hashCode consistent with equals. The four required strings are hashed
        // without a null check.
        int result = connectVia.hashCode();
        result = ((result * 31 + selectedInterface.hashCode()) * 31 + selectedProtocol.hashCode()) * 31;
        AtomBPC.Location location = selectedLocation;
        result = (result + (location == null ? 0 : location.hashCode())) * 31;
        result = (result + (filteredServerRequested ? 1 : 0)) * 31;
        result = (result + (personalizedServerStatus ? 1 : 0)) * 31;
        String status = bririRaStatus;
        result = (result + (status == null ? 0 : status.hashCode())) * 31;
        List<AtomBPC.ServerFilter> filters = serverFilters;
        result = (result + (filters == null ? 0 : filters.hashCode())) * 31;
        Boolean experiment = isExperimentServerRequested;
        result = (result + (experiment == null ? 0 : experiment.hashCode())) * 31;
        result = (result + selectedScreen.hashCode()) * 31;
        Boolean portStatus = automaticPortStatus;
        return result + (portStatus == null ? 0 : portStatus.hashCode());
    }

    @Override
    public String toString() {
        String connectVia = this.connectVia;
        String selectedInterface = this.selectedInterface;
        String selectedProtocol = this.selectedProtocol;
        AtomBPC.Location selectedLocation = this.selectedLocation;
        boolean filteredServerRequested = this.filteredServerRequested;
        boolean personalizedServerStatus = this.personalizedServerStatus;
        String bririRaStatus = this.bririRaStatus;
        List<AtomBPC.ServerFilter> serverFilters = this.serverFilters;
        Boolean experimentServerRequested = this.isExperimentServerRequested;
        String selectedScreen = this.selectedScreen;
        Boolean automaticPortStatus = this.automaticPortStatus;

        // The label for filteredServerRequested uses the same filteredSever spelling as the JSON
        // key.
        return "VpnConnectionProperties(connectVia="
                + connectVia
                + ", selectedInterface=" + selectedInterface
                + ", selectedProtocol=" + selectedProtocol
                + ", selectedLocation=" + selectedLocation
                + ", filteredSeverRequested=" + filteredServerRequested
                + ", personalizedServerStatus=" + personalizedServerStatus
                + ", bririRaStatus=" + bririRaStatus
                + ", serverFilters=" + serverFilters
                + ", isExperimentServerRequested=" + experimentServerRequested
                + ", selectedScreen=" + selectedScreen
                + ", automaticPortStatus=" + automaticPortStatus + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(connectVia);
        out.writeString(selectedInterface);
        out.writeString(selectedProtocol);
        // The location marker is 0 when absent, or 1 followed by the location's own parcel form.
        if (selectedLocation == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            selectedLocation.writeToParcel(out, flags);
        }

        out.writeInt(filteredServerRequested ? 1 : 0);
        out.writeInt(personalizedServerStatus ? 1 : 0);
        out.writeString(bririRaStatus);
        List<AtomBPC.ServerFilter> filters = serverFilters;
        // Writes 0 for a null list; otherwise 1, the size, then each filter, which
        // createFromParcel reads back using the size as the loop bound.
        if (filters == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(filters.size());
            Iterator<AtomBPC.ServerFilter> iterator = filters.iterator();

            while (iterator.hasNext()) {
                AtomBPC.ServerFilter filter = iterator.next();
                filter.writeToParcel(out, flags);
            }
        }

        Boolean experimentServerRequested = isExperimentServerRequested;
        // Writes 0 for null, or 1 followed by 1 or 0; true becomes the pair 1, 1.
        if (experimentServerRequested == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(experimentServerRequested ? 1 : 0);
        }

        // selectedScreen sits between the two nullable Booleans, matching the read order exactly.
        out.writeString(selectedScreen);
        Boolean portStatus = automaticPortStatus;
        if (portStatus == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(portStatus ? 1 : 0);
        }
    }
}
