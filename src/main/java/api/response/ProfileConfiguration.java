/*
 * Wraps an optional UpgradeButton from the button JSON key so it can be parsed by Gson and also
 * passed between Android components as a Parcelable. writeToParcel records a presence flag and
 * delegates to UpgradeButton's own writer. The nested Creator reads that flag and delegates back
 * to UpgradeButton.CREATOR, so both sides must keep the same order. Equality and hashing depend
 * only on the button.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileConfiguration implements Parcelable {
 
    // INIT OBJECT
    public static final @NotNull Parcelable.Creator<ProfileConfiguration> CREATOR = new Creator();

    // FIELDS ITEMS
    private @SerializedName("button") UpgradeButton upgradeButton;

    // INIT BLOCK
    public ProfileConfiguration(
        @Nullable UpgradeButton upgradeButton
    ) {
        super();
        this.upgradeButton = upgradeButton;
    }

    // GETTERS
    public final UpgradeButton getUpgradeButton() {
        return upgradeButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // EQUALITY
    @Override
    public boolean equals(@Nullable Object other) {
        label20: {
            if (this != other) {
                if (other instanceof ProfileConfiguration) {
                    ProfileConfiguration configuration = (ProfileConfiguration)other;
                    if (Intrinsics.areEqual(this.upgradeButton, configuration.upgradeButton)) {
                        break label20;
                    }
                }

                return false;
            }

        }

        return true;
    }

    // TO STRING
    @Override
    @NotNull
    public String toString() {
        return "Configuration(UpgradeButton=" + this.upgradeButton + ")";
    }

    // HASH CODE
    @Override
    public int hashCode() {
        UpgradeButton button = this.upgradeButton;
        // A missing button hashes to 0; otherwise the button's own hash is returned unchanged.
        return button == null ? 0 : button.hashCode();
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        UpgradeButton upgradeButton = this.upgradeButton;
        if (upgradeButton == null) {
            // Flag 0 means no button follows, so the reader reads nothing more for this field.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The button writes its own ints after flag 1, so the reader has to hand the same
            // parcel to UpgradeButton.CREATOR right after it reads the flag.
            upgradeButton.writeToParcel(out, flags);
        }

    }

     // SPECIAL COMPANION BLOCK
    private static final class Creator implements Parcelable.Creator<ProfileConfiguration> {
      public ProfileConfiguration createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Any nonzero flag counts as present; 0 gives a configuration with a null button.
         return new ProfileConfiguration(parcel.readInt() == 0 ? null : UpgradeButton.CREATOR.createFromParcel(parcel));
      }

      public ProfileConfiguration[] newArray(int size) {
         return new ProfileConfiguration[size];
      }
    }
    public ProfileConfiguration() {
        // Gives a configuration with no button, the same state that flag 0 restores from a parcel.
        this((UpgradeButton)null);
    }
}
