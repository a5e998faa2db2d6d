/*
 * Holds two nullable flags, addon and upgrade, parsed by Gson and passed between Android
 * components as a Parcelable. Each Boolean is parcelled as a presence int, followed by a value int
 * when it is present. The nested Creator reads them back in the same order, and
 * ProfileConfiguration relies on this when it nests a button in its own parcel. Only upgrade has a
 * getter, while equality and hashing cover both flags.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpgradeButton implements Parcelable {
    
    // INIT OBJECT
    public static final @NotNull Parcelable.Creator<UpgradeButton> CREATOR = new Creator();

    // FIELDS ITEMS
    private @SerializedName("addon") Boolean addon;
	private @SerializedName("upgrade") Boolean upgrade;

    // GETTERS
    public final Boolean getUpgrade() {
		return upgrade;
	}

    // INIT BLOCK
    public UpgradeButton(
        @Nullable Boolean addon,
        @Nullable Boolean upgrade
    ) {
        super();
        this.addon = addon;
		this.upgrade = upgrade;
    }
 
    // TO STRING
    @Override
    @NotNull
	public String toString() {
		return "UpgradeButton(addon=" + this.addon + ", upgrade=" + this.upgrade + ")";
	}

	// HASH CODE
    @Override
    public int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false, and null gives 0; e.g. addon
		// false and upgrade null yield 1237*31 + 0 = 38347.
		int result = (this.addon == null ? 0 : this.addon.hashCode()) * 31;
		result += this.upgrade == null ? 0 : this.upgrade.hashCode();
		return result;
	}

    // EQUALITY
	@Override
    public boolean equals(@Nullable Object other) {
		label20: {
			if (this != other) {
				if (other instanceof UpgradeButton) {
					UpgradeButton button = (UpgradeButton)other;
					if (Intrinsics.areEqual(this.addon, button.addon) && Intrinsics.areEqual(this.upgrade, button.upgrade)) {
						break label20;
					}
				}

				return false;
			}

		}
		return true;
	}

    public UpgradeButton() {
      // Both flags start null, which parcels as two single zero ints.
      this((Boolean)null, (Boolean)null);
   }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
        @NotNull Parcel out,
        int flags
    ) {

        Boolean value = this.addon;
        // Each flag has three encodings: null writes one int 0, true writes 1 then 1, and false
        // writes 1 then 0, so the reader must check the first int before it reads a second.
        if (value == null) {
           out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt((int)(value ? 1 : 0));
        }

        value = this.upgrade;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt((int)(value ? 1 : 0));
        }

    }

    // SPECIAL COMPANION BLOCK
    private static final class Creator implements Parcelable.Creator<UpgradeButton> {
      public UpgradeButton createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         Boolean addon;
         // Reads the presence int first and the value int only when present, mirroring
         // writeToParcel so that the next field starts at the right position.
         if (parcel.readInt() != 0) {
            addon = parcel.readInt() != 0;
         } else {
            addon = null;
         }
         Boolean upgrade;
         if (parcel.readInt() != 0) {
            upgrade = parcel.readInt() != 0;
         } else {
            upgrade = null;
         }

         return new UpgradeButton(addon, upgrade);
      }

      public UpgradeButton[] newArray(int size) {
         return new UpgradeButton[size];
      }
    }
}
