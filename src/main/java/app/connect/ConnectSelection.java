/*
 * Carries a connect choice between Android components as a Parcelable: location, home-view flag,
 * interface, screen and COC flag. Each field also has a Gson key for JSON. writeToParcel and
 * CREATOR's createFromParcel must keep the same field order, and the two booleans travel as ints.
 */
package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.data.inventory.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectSelection implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ConnectSelection> CREATOR;

    @SerializedName("location")
    private AtomBPC.Location location;
    @SerializedName("isHomeView")
    private boolean isHomeView;
    @SerializedName("selectedInterfaceName")
    private ItemType selectedInterfaceName;
    @SerializedName("selectedScreen")
    private Screen selectedScreen;
    @SerializedName("isCOC")
    private boolean isCOC;

    static {
        class Creator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Reads in exactly the order writeToParcel writes: location, home flag, interface,
                // screen, COC flag. Any nonzero int becomes true. This class's loader resolves the
                // nested Parcelable types.
                return new ConnectSelection((AtomBPC.Location) in.readParcelable(ConnectSelection.class.getClassLoader()), in.readInt() != 0, (ItemType) in.readParcelable(ConnectSelection.class.getClassLoader()), (Screen) in.readParcelable(ConnectSelection.class.getClassLoader()), in.readInt() != 0);
            }

            @Override
            public Object[] newArray(int size) {
                return new ConnectSelection[size];
            }
        }
        CREATOR = new Creator();
    }

    /**
     * Interface and screen must be non-null. Location is stored without a check and may be null.
     */
    public ConnectSelection(AtomBPC.Location location, boolean isHomeView, ItemType selectedItemName, Screen selectedScreen, boolean isCOC) {
        Intrinsics.checkNotNullParameter(selectedItemName, "selectedInterfaceName");
        Intrinsics.checkNotNullParameter(selectedScreen, "selectedScreen");
        this.location = location;
        this.isHomeView = isHomeView;
        this.selectedInterfaceName = selectedItemName;
        this.selectedScreen = selectedScreen;
        this.isCOC = isCOC;
    }


    public final AtomBPC.Location getLocation() {
        return location;
    }

    public final ItemType getSelectedInterfaceName() {
        return selectedInterfaceName;
    }

    public final Screen getSelectedScreen() {
        return selectedScreen;
    }

    public final boolean isCoc() {
        return isCOC;
    }

    public final boolean isHomeView() {
        return isHomeView;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Any change to this order, or any added field, needs the same change in createFromParcel.
        out.writeParcelable(location, flags);
        out.writeInt(isHomeView ? 1 : 0);
        out.writeParcelable(selectedInterfaceName, flags);
        out.writeParcelable(selectedScreen, flags);
        out.writeInt(isCOC ? 1 : 0);
    }
}
